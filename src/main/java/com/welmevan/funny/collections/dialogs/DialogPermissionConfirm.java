/*
 * Asks for the permission needed to set ringtones, worded for the device's API level, with allow
 * and deny buttons. A denial is logged to analytics before the result is built. The result is a
 * "CloseDetailActivity" intent whose SendFrom names this class, alongside the isApproved answer.
 */
package com.welmevan.funny.collections.dialogs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.welmevan.funny.collections.R;
import com.welmevan.funny.collections.analytics.Analytics;

public class DialogPermissionConfirm extends BaseConfirmDialog {

    @Override
    protected Intent buildResultIntent(boolean approved) {
        if (!approved) {
            Analytics.getInstance().logEventWithDetails("DeniedPermission", "", "", 1);
        }
        Intent intent = new Intent("CloseDetailActivity");
        intent.putExtra("SendFrom", DialogPermissionConfirm.class.getSimpleName());
        intent.putExtra("isApproved", approved);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        // API level 29 (Q) and above uses the set-ringtone text; earlier levels use the storage
        // text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTitleText(R.string.permission_set_ring_title);
            setMessage(R.string.permission_set_ringtone);
        } else {
            setTitleText(R.string.permission_storage_title);
            setMessage(R.string.permission_storage);
        }

        setPositiveButton(R.string.allow);
        setNegativeButton(R.string.deny);
    }


}
