/*
 * Confirmation dialog for resetting a ringtone: it supplies its message text and a result intent
 * with action "confirmResetRingtone" that carries the user's answer as the isApproved extra.
 */
package com.welmevan.funny.collections.dialogs;

import android.content.Intent;

import com.welmevan.funny.collections.R;

public class DialogConfirmResetRingtone extends BaseConfirmDialog {

    @Override
    protected Intent buildResultIntent(boolean approved) {
        Intent intent = new Intent("confirmResetRingtone");
        intent.putExtra("isApproved", approved);
        return intent;
    }

    @Override
    protected int getMessageResId() {
        return R.string.msg_confirm_reset_ringtone;
    }
}
