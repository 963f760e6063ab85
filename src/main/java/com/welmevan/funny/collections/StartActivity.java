/*
 * Shows a splash screen with looping loading animations, then opens MainActivity and finishes
 * itself. A search keyword can come from a deep link in the intent data or from the "onSearchKey"
 * extra, and is forwarded to MainActivity. onResume starts a 1.5 second countdown once. When it
 * ends, finish() runs, unless no first-open time is stored; then the start screen is shown and the
 * user's tap on txt_start calls finish(). The overridden finish() launches MainActivity, handles
 * notification and app-launch extras, and only then closes this screen.
 */
package com.welmevan.funny.collections;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.welmevan.funny.collections.ads.AdHelper;
import com.welmevan.funny.collections.prefs.Preferences;
import com.welmevan.funny.collections.service.AlarmNotification;
import com.welmevan.funny.collections.utils.AppUtils;

import lib.core.util.AppLauncher;
import notify.base.util.NotificationHelper;

import java.util.Arrays;
import java.util.Iterator;

public class StartActivity extends BaseSplashActivity {
    /**
     * Created once by startCountdown and cancelled in finish().
     */
    private SplashCountdownTimer countDownTimer;
    /**
     * Keyword forwarded to MainActivity; set by parseDeepLinkKeyword and replaced by a non-empty
     * "onSearchKey" extra in finish().
     */
    private String searchKey = "";

    /**
     * Used only for its end: onTick does nothing, so the 1000 ms interval has no effect.
     */
    private class SplashCountdownTimer extends CountDownTimer {
        public SplashCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        // On first launch the start screen stays until the user taps it
        @Override
        public void onFinish() {
            // A stored FirstOpenTime of 0 or less, including the default when none is stored,
            // counts as first launch. Visibility 0 is VISIBLE and 8 is GONE.
            if (Preferences.getInstance().getLong("FirstOpenTime", 0L) <= 0L) {
                findViewById(R.id.container_start).setVisibility(0);
                findViewById(R.id.progress_bar_loading).setVisibility(8);
                return;
            }

            finish();
        }
    }

    /**
     * Loads the five forward animations and five reverse animations and chains them through
     * listeners so the loader runs until the screen closes.
     */
    private void startLoadingAnimations() {
        ImageView loading1 = (ImageView) findViewById(R.id.img_loading1);
        ImageView loading2 = (ImageView) findViewById(R.id.img_loading2);
        ImageView loading3 = (ImageView) findViewById(R.id.img_loading3);
        ImageView loading4 = (ImageView) findViewById(R.id.img_loading4);
        ImageView loading5 = (ImageView) findViewById(R.id.img_loading5);

        Animation start1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_start1);
        Animation start2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_start2);
        Animation start3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_start3);
        Animation start4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_start4);
        Animation start5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_start5);
        Animation start5Reverse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_start5_reverse);
        Animation start4Reverse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_start4_reverse);
        Animation start3Reverse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_start3_reverse);
        Animation start2Reverse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_start2_reverse);
        Animation startReverse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_start_reverse);

        // Only the first image is started directly; its listener starts the other four at the same
        // moment.
        loading1.startAnimation(start1);

        // Forward and reverse animations restart each other in a loop
        Animation firstAnim = start1;
        firstAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                loading2.startAnimation(start2);
                loading3.startAnimation(start3);
                loading4.startAnimation(start4);
                loading5.startAnimation(start5);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When start1 ends, the reverse of image one starts, and its start listener plays
                // the other reverses in order from 5 to 2.
                loading1.startAnimation(startReverse);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        startReverse.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                loading5.startAnimation(start5Reverse);
                loading4.startAnimation(start4Reverse);
                loading3.startAnimation(start3Reverse);
                loading2.startAnimation(start2Reverse);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The reverse end restarts start1, which triggers the forward listener again and
                // closes the loop.
                loading1.startAnimation(firstAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Opens MainActivity with custom enter and exit animations, adding "onSearchKey" only when a
     * keyword is set.
     */
    private void openMainActivity() {
        try {
            findViewById(R.id.progress_bar_loading).setVisibility(View.VISIBLE);

            Intent screen = new Intent(getApplicationContext(), MainActivity.class);
            screen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle opts = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.show_main_activity, R.anim.hide_activity).toBundle();

            if (!TextUtils.isEmpty(searchKey)) {
                screen.putExtra("onSearchKey", searchKey);
            }

            startActivity(screen, opts);
        } catch (Exception e) {
            AppUtils.logException(e);

            // If the animated launch throws, the error is logged and a plain launch clears the
            // task and any activities above the target, still passing the keyword.
            Intent backupScreen = new Intent(getApplicationContext(), MainActivity.class);
            backupScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            if (!TextUtils.isEmpty(searchKey)) {
                backupScreen.putExtra("onSearchKey", searchKey);
            }

            startActivity(backupScreen);
        }
    }

    /**
     * Takes the first listed path segment found in the intent data. "/top-news" and
     * "/top-downloads" map to fixed keys; the other three segments take the text after the segment
     * as the keyword.
     */
    private void parseDeepLinkKeyword() {
        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            return;
        }

        String deepLink = String.valueOf(intent.getData());
        // List order decides which segment wins when a link contains more than one.
        Iterator it = Arrays.asList(new String[]{"/tim-kiem/", "/bai-hat/", "/danh-muc/", "/top-news", "/top-downloads"}).iterator();

        while (true) {
            if (it.hasNext()) {
                String prefix = (String) it.next();
                int location = deepLink.indexOf(prefix);
                // A match at index 0 is ignored; only segments after the start of the data string
                // count.
                if (location > 0) {
                    if (prefix.equals("/top-news")) {
                        searchKey = "topnew";
                        return;
                    }
                    if (prefix.equals("/top-downloads")) {
                        searchKey = "topdown";
                        return;
                    }

                    // The keyword is everything after the segment. For example,
                    // ".../tim-kiem/abc_def-gh.html" gives "abc_def-gh.html", which becomes "abc
                    // def gh".
                    searchKey = deepLink.substring(prefix.length() + location);
                    searchKey = searchKey.replace(".html", "").replace("_", " ")
                            .replace("-", " ")
                            .replace("%20", " ")
                            .replace("+", " ");

                    // Replace dots with spaces, then collapse repeated spaces
                    String dotStr = ".";
                    // The first pass turns dots into spaces. Later passes replace double spaces
                    // with single ones until none remain, so "a..b" becomes "a  b" and then "a b".
                    while (true) {
                        searchKey = searchKey.replace(dotStr, " ");
                        String spaceStr = "  ";
                        if (!searchKey.contains(spaceStr)) {
                            return;
                        }
                        dotStr = spaceStr;
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Synchronized, with a null check, so repeated onResume calls start only one timer.
     */
    private synchronized void startCountdown() {
        if (countDownTimer == null) {
            countDownTimer = new SplashCountdownTimer(1500, 1000);
            countDownTimer.start();
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        requestWindowFeature(1);
        setContentView(R.layout.activity_start);
        parseDeepLinkKeyword();
        startLoadingAnimations();

        // On first launch this tap is the only way forward, because the countdown's onFinish
        // returns without calling finish().
        findViewById(R.id.txt_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AdHelper.init(this);
    }

    @Override
    public void finish() {
        // The timer is cancelled so its onFinish cannot run after the screen has already closed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // An "idLastSent" extra marks that notification as opened and refreshes notifications
        // before the main screen opens.
        String alarmId = getIntent().getStringExtra("idLastSent");
        if (alarmId != null && !alarmId.isEmpty()) {
            AlarmNotification.markOpened(alarmId);
            NotificationHelper.refresh(getApplicationContext());
        }

        // A non-empty "onSearchKey" extra takes priority over any keyword parsed from the deep
        // link.
        String searchKeyword = getIntent().getStringExtra("onSearchKey");
        if (searchKeyword != null && !searchKeyword.isEmpty()) {
            searchKey = searchKeyword;
        }

        openMainActivity();

        // The named package is opened after MainActivity is started, so it is launched on top of
        // it.
        String appPackage = getIntent().getStringExtra("openApp");
        if (appPackage != null && appPackage.length() > 0) {
            AppLauncher.openApp(this, appPackage);
        }

        super.finish();
    }

    @Override
    protected void onResume() {
        startCountdown();
        super.onResume();
    }
}
