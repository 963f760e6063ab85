/*
 * Tells the user a network connection is needed and reports the choice as an "internet_enable"
 * intent. Unlike the other dialogs here, the answer travels under the isEnableInternet extra.
 */
package com.welmevan.funny.collections.dialogs;

import android.content.Intent;
import android.provider.Settings;

import com.welmevan.funny.collections.R;

public class DialogRequireInternet extends BaseConfirmDialog {

    @Override
    protected Intent buildResultIntent(boolean approved) {
        Intent intent = new Intent("internet_enable");
        intent.putExtra("isEnableInternet", approved);
        return intent;
    }

    @Override
    protected int getMessageResId() {
        return R.string.msg_toast_connect_network;
    }

    @Override
    protected void onDialogResult(boolean result) {
        // On a positive answer the system settings screen is launched first, and then the base
        // class receives the result as usual.
        if (result) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            int requestCode = 1111;
            startActivityForResult(intent, requestCode);
        }
        super.onDialogResult(result);
    }
}
