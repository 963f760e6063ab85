/*
 * Exit dialog, shown as a narrow activity, that asks the user to rate the app. Five buttons share
 * one listener class keyed by an action word. Yes opens the store page, Later and Cancel just
 * thank the user, No swaps the buttons for a feedback form, and Send posts non-blank feedback on a
 * background task. Every action but No ends by finishing the activity's affinity. The
 * dontshowagain preference records whether to ask again.
 */
package com.welmevan.funny.collections.dialogs;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welmevan.funny.collections.MainActivity;
import com.welmevan.funny.collections.R;
import com.welmevan.funny.collections.analytics.Analytics;
import com.welmevan.funny.collections.network.DownloadUtils;
import com.welmevan.funny.collections.prefs.Preferences;

import lib.store.util.StoreUtils;

public class DialogExitActivity extends AppCompatActivity {
    private TextView rateYesView;
    private TextView rateNoView;
    private TextView rateLaterView;
    private EditText feedbackInput;
    private TextView rateSendView;
    private TextView rateCancelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(1);
        setContentView(R.layout.activity_dialog_exit);

        // The window takes 70% of the screen width and wraps its content vertically; for example,
        // it is 756 pixels wide on a 1080-pixel display.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.70);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        // Views are bound after setContentView, because findViewById needs the inflated layout.
        this.bindViews();

    }

    @Override
    protected void onDestroy() {
        // The flag is set whenever this activity is destroyed, whichever button or path closed it.
        MainActivity.setShowRater(true);
        super.onDestroy();
    }

    /**
     * Each button gets its own listener instance holding the action word that onClick matches
     * against, so these strings must stay in step with the checks there.
     */
    private void bindViews() {
        this.feedbackInput = (EditText) this.findViewById(R.id.feedbackForm);
        this.rateNoView = (TextView) this.findViewById(R.id.btn_rate_no);
        this.rateNoView.setOnClickListener(new RateClickListener("No"));
        this.rateYesView = (TextView) this.findViewById(R.id.btn_rate_yes);
        this.rateYesView.setOnClickListener(new RateClickListener("Yes"));
        this.rateLaterView = (TextView) this.findViewById(R.id.btn_rate_later);
        this.rateLaterView.setOnClickListener(new RateClickListener("Later"));
        this.rateSendView = (TextView) this.findViewById(R.id.btn_rate_send);
        this.rateSendView.setOnClickListener(new RateClickListener("Send"));
        this.rateCancelView = (TextView) this.findViewById(R.id.btn_rate_cancel);
        this.rateCancelView.setOnClickListener(new RateClickListener("Cancel"));
    }

    /**
     * Switches to the feedback step: Send, Cancel and the text field appear, Yes, No and Later are
     * hidden, and the title changes to the rate prompt.
     */
    private void showFeedbackForm() {
        this.rateSendView.setVisibility(View.VISIBLE);
        this.rateCancelView.setVisibility(View.VISIBLE);

        this.rateLaterView.setVisibility(View.GONE);
        this.rateYesView.setVisibility(View.GONE);
        this.rateNoView.setVisibility(View.GONE);
        this.feedbackInput.setVisibility(View.VISIBLE);

        TextView title = (TextView) this.findViewById(R.id.first_message);
        title.setText(this.getString(R.string.rate_title));
    }

    private class RateClickListener implements View.OnClickListener {
        private String action = "";

        private RateClickListener(String action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            Activity activity = DialogExitActivity.this;

            // Later clears dontshowagain so the prompt may come back, while Yes and No set it.
            if (this.action.equals("Later")) {
                Preferences.getInstance().putBoolean("dontshowagain", false);
                Toast.makeText(activity, R.string.thanks_for_use, Toast.LENGTH_LONG).show();
            } else if (this.action.equals("Yes")) {
                Preferences.getInstance().putBoolean("dontshowagain", true);
                Toast.makeText(activity, R.string.thanks_for_use, Toast.LENGTH_LONG).show();
                StoreUtils.openStorePage(activity, activity.getPackageName());
                Analytics.getInstance().logEvent("ClickRateApp", 1);
            } else if (action.equals("No")) {
                // No returns early and keeps the activity open, so the user can type feedback and
                // then choose Send or Cancel.
                showFeedbackForm();
                Preferences.getInstance().putBoolean("dontshowagain", true);
                return;
            } else if (action.equals("Send")) {
                String feedback = feedbackInput.getText().toString();
                // Blank input is not sent: "" fails the empty check, and "   " trims to length
                // zero. The thanks toast still shows either way.
                if (!TextUtils.isEmpty(feedback) && feedback.trim().length() > 0) {
                    new FeedbackSendTask().execute(feedback);
                }
                Toast.makeText(activity, R.string.thanks_for_use, Toast.LENGTH_LONG).show();
            } else if (action.equals("Cancel")) {
                Toast.makeText(activity, R.string.thanks_for_use, Toast.LENGTH_LONG).show();
            } else {
                // An unknown action word does nothing and leaves the activity open.
                return;
            }

            // Finishes this activity and those below it in the task that share its affinity.
            DialogExitActivity.this.finishAffinity();

        }
    }

    /**
     * Static, so it holds no reference to the activity, which is finished right after execute is
     * called. It sends only the first string passed to execute, together with the stored user id
     * and the "exit" source tag.
     */
    private static class FeedbackSendTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... str) {
            String conent = str[0];
            DownloadUtils.sendFeedback(conent, Preferences.getInstance().getUserId(), "exit");
            return null;
        }

    }

}
