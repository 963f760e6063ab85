/*
 * Permission request dialog that pairs the ringtone or storage permission text with a contacts
 * permission subtitle and description. Its result goes out as a "CloseDetailActivity" intent
 * tagged with this class's simple name in SendFrom, so a receiver shared with other dialogs can
 * tell them apart.
 */
package com.welmevan.funny.collections.dialogs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.welmevan.funny.collections.R;

public class DialogContactPermissionConfirm extends BaseConfirmDialog {

    @Override
    protected Intent buildResultIntent(boolean approved) {
        Intent intent = new Intent("CloseDetailActivity");
        intent.putExtra("SendFrom", DialogContactPermissionConfirm.class.getSimpleName());
        intent.putExtra("isApproved", approved);
        return intent;
    }

    @Override
    public int getMessageResId() {
        return R.string.permission_require;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the saved bundle keeps a recreated dialog from restoring old state.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        // Devices on API level 29 (Q) or later get the set-ringtone wording, and older ones get
        // the storage wording.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTitleText(R.string.permission_set_ring_title);
            setMessage(R.string.permission_set_ringtone);
        } else {
            setTitleText(R.string.permission_storage_title);
            setMessage(R.string.permission_storage);
        }

        setSubtitle(R.string.permission_contact_title);
        setDescription(R.string.permission_contact);
        setPositiveButton(R.string.allow);
        setNegativeButton(R.string.deny);
    }
}
