/*
 * Bottom-docked dialog inviting the user to watch ads. It uses its own layout and title and
 * returns a "confirmWatchAds" intent with the isApproved answer. After the base setup it stretches
 * its window across the full screen width.
 */
package com.welmevan.funny.collections.dialogs;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.welmevan.funny.collections.R;

public class DialogConfirmWatchAds extends BaseConfirmDialog {

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_invite_watch_ads;
    }

    @Override
    protected int getTitleResId() {
        return R.string.watch_ads_confirm_ring;
    }


    @Override
    protected Intent buildResultIntent(boolean approved) {
        Intent intent = new Intent("confirmWatchAds");
        intent.putExtra("isApproved", approved);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resources = this.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The window is sized from the display metrics after super.onCreate has run. On a
        // 1080-pixel-wide screen it becomes 1080 pixels wide, and its height follows the content.
        int screenWidth = displayMetrics.widthPixels;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
