/*
 * Success dialog shown after a sound is set. Its title and message depend on the
 * "confirm_setting_success" extra: "key_save_alarm" picks the alarm text, "key_save_notifi" the
 * notification text, and any other value the ringtone text. The answer is logged to analytics and
 * returned as a "CloseDetailActivity" intent identified by this class in SendFrom.
 */
package com.welmevan.funny.collections.dialogs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welmevan.funny.collections.R;
import com.welmevan.funny.collections.analytics.Analytics;

public class DialogSettingRingtoneSuccess extends BaseConfirmDialog {

    @Override
    protected int getTitleResId() {
        // Besides choosing the title, this makes the top message view visible, so the layout must
        // already be in place when it is called.
        TextView viewTop = this.findViewById(R.id.first_message);
        viewTop.setVisibility(View.VISIBLE);

        Intent i = getIntent();
        String typeConfirm = i.getStringExtra("confirm_setting_success");
        if (typeConfirm.equals("key_save_alarm")){
            return R.string.title_popup_set_alarm_succes;
        } else if (typeConfirm.equals("key_save_notifi")){
            return R.string.title_popup_set_notifi_succes;
        } else {
            return R.string.title_popup_set_ringtone_succes;
        }
    }

    @Override
    protected Intent buildResultIntent(boolean approved) {
        // Accepting logs TryNewRingtone and declining logs RejectTryNewRingtone before the intent
        // is built.
        Analytics.getInstance().logEventWithDetails(approved ? "TryNewRingtone" : "RejectTryNewRingtone", "", "", 1);
        Intent intent = new Intent("CloseDetailActivity");
        intent.putExtra("SendFrom", DialogSettingRingtoneSuccess.class.getSimpleName());
        intent.putExtra("isApproved", approved);
        return intent;
    }

    @Override
    protected int getMessageResId() {

        Intent i = getIntent();
        String typeConfirm = i.getStringExtra("confirm_setting_success");
        if (typeConfirm.equals("key_save_alarm")){
            return R.string.msg_popup_set_alarm_succes;
        } else if (typeConfirm.equals("key_save_notifi")){
            return R.string.msg_popup_set_notifi_succes;
        } else {
            return R.string.msg_popup_set_ringtone_succes;
        }
    }

}
