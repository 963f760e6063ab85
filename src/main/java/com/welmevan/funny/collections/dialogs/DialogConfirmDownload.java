/*
 * Asks whether to allow a download, with allow and deny buttons, and hands back a
 * "confirm_download" intent whose isApproved extra holds the choice.
 */
package com.welmevan.funny.collections.dialogs;

import android.content.Intent;
import android.os.Bundle;

import com.welmevan.funny.collections.R;

public class DialogConfirmDownload extends BaseConfirmDialog {

    @Override
    protected Intent buildResultIntent(boolean approved) {
        Intent intent = new Intent("confirm_download");
        intent.putExtra("isApproved", approved);
        return intent;
    }

    @Override
    protected int getMessageResId() {
        return R.string.download_confirm_ring;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved bundle is emptied before super.onCreate, so nothing from an earlier instance
        // is restored when the dialog is recreated.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        // Button labels are set only after the base class's onCreate has run.
        setPositiveButton(R.string.allow_download);
        setNegativeButton(R.string.deny_download);
    }

}
