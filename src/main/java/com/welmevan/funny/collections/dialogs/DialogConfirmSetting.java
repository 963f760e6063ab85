/*
 * Confirmation dialog for setting a ringtone: it supplies its message text and a result intent
 * with action "confirmSettingRingtone" that carries the user's answer as the isApproved extra.
 */
package com.welmevan.funny.collections.dialogs;

import android.content.Intent;

import com.welmevan.funny.collections.R;

public class DialogConfirmSetting extends BaseConfirmDialog {

    @Override
    protected Intent buildResultIntent(boolean approved) {
        Intent intent = new Intent("confirmSettingRingtone");
        intent.putExtra("isApproved", approved);
        return intent;
    }

    @Override
    protected int getMessageResId() {
        return R.string.setting_confirm_ring;
    }
}
