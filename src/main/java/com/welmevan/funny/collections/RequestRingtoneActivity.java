/*
 * Shows a form where the user requests a ringtone by name, singer and email, choosing between a
 * "new" and an "update" request. bindViews wires the views once the layout is set, and the tab
 * clicks flip isUpdateMode and restyle the two tabs. clickSubmit checks the network, validates the
 * fields and stores the email in Preferences. It then builds a request URL through AppConfig and
 * hands it to RequestSubmitTask, whose onPreExecute shows a toast and closes the screen while the
 * URL is sent in the background.
 */
package com.welmevan.funny.collections;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welmevan.funny.collections.api.AppCleaner;
import com.welmevan.funny.collections.api.AppConfig;
import com.welmevan.funny.collections.api.RingtoneRequest;
import com.welmevan.funny.collections.prefs.Preferences;
import com.welmevan.funny.collections.utils.AppUtils;
import com.welmevan.funny.collections.utils.tracking.EventTracker;

import lib.core.util.DeviceUtils;

import java.lang.ref.WeakReference;

public class RequestRingtoneActivity extends BaseActivity implements View.OnFocusChangeListener {

    private EditText nameInput;

    private EditText singerInput;

    private EditText emailInput;

    /**
     * Selected tab: false means "new", true means "update". It is read by updateTabStyles and
     * getRequestType, and only onClick changes it.
     */
    private boolean isUpdateMode = false;

    /**
     * Restyles both tabs from isUpdateMode. The selected tab gets the check icon, white text and
     * the selected typeface. The other tab gets resource 0, which clears its icon, plus the input
     * colour and the normal typeface.
     */
    private void updateTabStyles() {
        if (isUpdateMode) {
            ((ImageView) findViewById(R.id.img_request_new)).setImageResource(0);
            ((TextView) findViewById(R.id.txt_request_new)).setTextColor(getColorCompat(R.color.colorInput));
            ((TextView) findViewById(R.id.txt_request_new)).setTypeface(AppUtils.getNormalTypeface(this));
            ((ImageView) findViewById(R.id.img_request_update)).setImageResource(R.drawable.icon_checked);
            ((TextView) findViewById(R.id.txt_request_update)).setTextColor(getColorCompat(R.color.white));
            ((TextView) findViewById(R.id.txt_request_update)).setTypeface(AppUtils.getSelectedTypeface(this));
        } else {
            ((ImageView) findViewById(R.id.img_request_new)).setImageResource(R.drawable.icon_checked);
            ((TextView) findViewById(R.id.txt_request_new)).setTextColor(getColorCompat(R.color.white));
            ((TextView) findViewById(R.id.txt_request_new)).setTypeface(AppUtils.getSelectedTypeface(this));
            ((ImageView) findViewById(R.id.img_request_update)).setImageResource(0);
            ((TextView) findViewById(R.id.txt_request_update)).setTextColor(getColorCompat(R.color.colorInput));
            ((TextView) findViewById(R.id.txt_request_update)).setTypeface(AppUtils.getNormalTypeface(this));
        }
    }

    /**
     * Before API 23 (M) only the Resources.getColor overload exists, so it is used there; from M
     * on the Context.getColor overload is called.
     */
    private int getColorCompat(int colorResId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getResources().getColor(colorResId);
        }
        return getColor(colorResId);
    }

    /**
     * Needs the layout already set, because every field here comes from findViewById;
     * onCreateContent calls setContentView first for that reason.
     */
    private void bindViews() {
        nameInput = (EditText) findViewById(R.id.edt_name);
        singerInput = (EditText) findViewById(R.id.edt_singger);
        emailInput = (EditText) findViewById(R.id.edt_mail);

        nameInput.setOnFocusChangeListener(this);
        singerInput.setOnFocusChangeListener(this);
        emailInput.setOnFocusChangeListener(this);

        // The container, icon and label of each tab all share the same click handler, so a tap on
        // any of the three selects that tab.
        findViewById(R.id.layout_img_request_new).setOnClickListener(this);
        findViewById(R.id.img_request_new).setOnClickListener(this);
        findViewById(R.id.txt_request_new).setOnClickListener(this);
        findViewById(R.id.layout_img_request_update).setOnClickListener(this);
        findViewById(R.id.img_request_update).setOnClickListener(this);
        findViewById(R.id.txt_request_update).setOnClickListener(this);

        updateTabStyles();

        // A previously submitted email is restored so the user does not retype it; when it is
        // empty or unset the field is left as the layout defines it.
        String savedEmail = Preferences.getInstance().getEmail();
        if (!TextUtils.isEmpty(savedEmail)) {
            emailInput.setText(savedEmail);
        }
    }

    /**
     * Request type string passed as the first argument of RingtoneRequest, derived only from the
     * selected tab.
     */
    private String getRequestType() {
        return isUpdateMode ? "update" : "new";
    }

    private void resetField(EditText field) {
        field.setText("");
        field.setTypeface(AppUtils.getNormalTypeface(getApplicationContext()));
    }

    /**
     * Clears name and singer but keeps the email, which clickSubmit has already saved in
     * Preferences. Focus returns to the name field.
     */
    private void clearForm() {
        nameInput.setText("");
        nameInput.requestFocus();
        resetField(singerInput);
    }

    /**
     * Opens the soft keyboard for the given field and gives only that field the selected typeface,
     * after resetting all three to normal.
     */
    private void focusField(EditText targetField) {
        showKeyboard(targetField);
        nameInput.setTypeface(AppUtils.getNormalTypeface(getApplicationContext()));
        singerInput.setTypeface(AppUtils.getNormalTypeface(getApplicationContext()));
        emailInput.setTypeface(AppUtils.getNormalTypeface(getApplicationContext()));
        targetField.setTypeface(AppUtils.getSelectedTypeface(getApplicationContext()));
    }

    private void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public String getAdUnitId() {
        return getString(R.string.admod_ad_rq_banner_unit_id);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState){
        setContentView(R.layout.activity_request_new_ring);
        z().k();
        bindViews();
        loadBannerAd();
    }

    /**
     * Public with a View parameter, the form Android uses for onClick handlers declared in
     * layouts.
     */
    public void clickBack(View view) {
        super.onBackPressed();
    }

    /**
     * Submits only when the network is available and both checks pass. Without a network a toast
     * is shown and no error markers change.
     */
    public void clickSubmit(View view) {
        if (!DeviceUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), getString(R.string.msg_toast_connect_network), Toast.LENGTH_LONG).show();
            return;
        }

        // Old error markers are hidden first, so only the problems found in this attempt are
        // shown.
        findViewById(R.id.tv_name_error).setVisibility(View.GONE);
        findViewById(R.id.img_name_error).setVisibility(View.GONE);
        findViewById(R.id.tv_email_error).setVisibility(View.GONE);
        findViewById(R.id.img_email_error).setVisibility(View.GONE);

        boolean validated = true;

        // Email is checked before name. If both are invalid, both markers show and the name field
        // ends up focused, because its requestFocus runs last.
        if (!AppUtils.isValidEmail(emailInput.getText().toString())) {
            findViewById(R.id.tv_email_error).setVisibility(View.VISIBLE);
            findViewById(R.id.img_email_error).setVisibility(View.VISIBLE);
            emailInput.requestFocus();
            validated = false;
        }

        if (DeviceUtils.isEmpty(nameInput.getText().toString())) {
            findViewById(R.id.tv_name_error).setVisibility(View.VISIBLE);
            findViewById(R.id.img_name_error).setVisibility(View.VISIBLE);
            nameInput.requestFocus();
            validated = false;
        }

        // The singer field is never validated, so an empty singer is sent as it is.
        if (!validated) {
            return;
        }

        // The email is saved before the request is sent, so bindViews prefills it on the next
        // visit even if sending fails.
        Preferences.getInstance().setEmail(emailInput.getText().toString());

        RingtoneRequest requestData = new RingtoneRequest(
                getRequestType(),
                nameInput.getText(),
                singerInput.getText(),
                emailInput.getText()
        );

        String requestUrl = AppConfig.getInstance().buildRequest(requestData).getUrl();
        // onPreExecute runs on this thread inside executeOnExecutor, so the toast and finish()
        // happen before clearForm. On the thread pool the send can run alongside other tasks.
        new RequestSubmitTask(this).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                requestUrl
        );

        clearForm();
    }

    /**
     * Any of the three views of a tab selects it; ids outside both groups leave the mode unchanged
     * but still restyle.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_img_request_new:
            case R.id.img_request_new:
            case R.id.txt_request_new:
                isUpdateMode = false;
                break;
            case R.id.layout_img_request_update:
            case R.id.img_request_update:
            case R.id.txt_request_update:
                isUpdateMode = true;
                break;
        }
        updateTabStyles();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.edt_name:
                focusField((EditText) findViewById(R.id.edt_name));
                break;
            case R.id.edt_singger:
                focusField((EditText) findViewById(R.id.edt_singger));
                break;
            case R.id.edt_mail:
                focusField((EditText) findViewById(R.id.edt_mail));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.getInstance().pause();
    }

    /**
     * Static, and holds the activity only through a WeakReference, so the running request does not
     * keep a finished activity in memory.
     */
    private static class RequestSubmitTask extends AsyncTask<String, Integer, Void> {

        private WeakReference<RequestRingtoneActivity> activityRef;

        private RequestSubmitTask(RequestRingtoneActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(String... urlRequest) {
            try {
                // Any failure while sending is printed and dropped; the user has already seen the
                // success toast and the screen is closed.
                AppCleaner.sendRequest(urlRequest[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        // Runs before the request is sent: the screen is closed right away
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            RequestRingtoneActivity activity = activityRef.get();
            // The flag is written even when the activity has already been collected and the toast
            // and finish are skipped.
            Preferences.getInstance().putValue("showAppOpenAds", Boolean.FALSE);
            if (activity != null) {
                Toast.makeText(activity, activity.getString(R.string.msg_after_request), Toast.LENGTH_LONG).show();
                activity.finish();
            }
        }
    }
}
