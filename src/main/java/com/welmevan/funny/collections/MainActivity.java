/*
 * Runs the app's main screen. On creation it records first-open and per-day values in Preferences
 * and can forward a search keyword from the launch intent to SearchActivity. It then shows the
 * home fragment, wires the click handlers and registers two broadcast receivers. Two timers start
 * from here: one reads a remote-config version string after five seconds and may show an update
 * dialog, and the other starts or schedules notifications after two minutes. On the home tab, a
 * back press starts an exit ad while showRater is set, and the ad's end arrives as a CLOSE_WAIT
 * intent through the overridden sendBroadcast.
 */
package com.welmevan.funny.collections;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welmevan.funny.collections.utils.AppUtils;
import com.welmevan.funny.collections.utils.NetworkUtils;
import com.welmevan.funny.collections.utils.events.EventTracker;
import com.welmevan.funny.collections.fragment.CollectionFragment;
import com.welmevan.funny.collections.fragment.HomeFragment;
import com.welmevan.funny.collections.ads.AdManager;
import com.welmevan.funny.collections.media.MediaManager;
import com.welmevan.funny.collections.prefs.Preferences;
import com.welmevan.funny.collections.notify.NotifyHelper;
import com.welmevan.funny.collections.data.AppCleaner;
import com.welmevan.funny.collections.data.AppConfig;
import com.welmevan.funny.collections.data.DownloadUtils;
import com.welmevan.funny.collections.analytics.Analytics;
import com.welmevan.funny.collections.service.NotifyService;
import com.welmevan.funny.collections.service.ServiceManager;

import java.util.Calendar;

public class MainActivity extends BaseActivity {
    /**
     * Both receivers are kept in fields so onDestroy can unregister them; they stay null until
     * onCreateActivity registers them.
     */
    private BubbleUpdateReceiver bubbleReceiver;
    private DownloadedReceiver downloadedReceiver;
    /**
     * Static, so the value is shared across instances. It is cleared when the exit ad starts, set
     * from the CLOSE_WAIT extra, and reset to true in onDestroy.
     */
    private static boolean showRater = true;
    /**
     * Set by DownloadedReceiver and used up once by navigateToPendingProfile.
     */
    private boolean pendingProfile;
    /**
     * Holds the last connectivity result; while it is false, every onResume checks again.
     */
    private boolean fragmentLoaded;

    /**
     * A single-tick timer waits five seconds, then reads the version string from remote config. A
     * non-empty value is cached in Preferences; an empty one falls back to the cached copy.
     */
    private void checkAppVersion() {
        new CountDownTimer(5000L, 5000L) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                    String update_mobo_app = remoteConfig.getString("latest_version_app");
                    if (!TextUtils.isEmpty(update_mobo_app)) {
                        Preferences.getInstance().put("latest_version_app", update_mobo_app);
                    } else {
                        update_mobo_app = Preferences.getInstance().getString("latest_version_app");
                    }
                    if (!TextUtils.isEmpty(update_mobo_app)) {
                        // Value format: <versionCode>_<flags>
                        final String[] split = update_mobo_app.split("_");
                        // For example, "30_required" gives 30 and sets forceUpdate, and "30" gives
                        // 30 with forceUpdate false. A string of only underscores splits to an
                        // empty array, so the value stays 1 and no dialog appears. A non-numeric
                        // prefix throws, and the catch below logs it.
                        int newVersion = 1;
                        if (split.length > 0) {
                            newVersion = Integer.parseInt(split[0]);
                            AppUtils.forceUpdate = split.length > 1 && split[1].contains("required");
                        }
                        // The dialog is shown only if no update dialog has been shown yet and the
                        // remote code is above 25; showUpdateDialog checks the flag again itself.
                        if (!AppUtils.updateDialogShown && newVersion > 25) {
                            showUpdateDialog();
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logError(e);
                }
            }
        }.start();
    }

    /**
     * Yes-button handler. It passes the cached link, or this app's package name when the link is
     * empty, to l.a.a.a.i. Under forceUpdate the dialog stays open, and showUpdateDialog has also
     * made it non-cancelable.
     */
    private void openUpdateLink(final String link, final Dialog dialog, View view) {
        if (TextUtils.isEmpty(link)) {
            l.a.a.a.i(dialog.getContext(), getPackageName());
        } else {
            l.a.a.a.i(dialog.getContext(), link);
        }
        if (!AppUtils.forceUpdate) {
            dialog.dismiss();
        }
    }

    /**
     * Only when FirstOpenTime is missing or zero, it stores the system's current default ringtone,
     * notification and alarm URIs as strings. Each type is stored only if the system returns a
     * URI. setDefaultRingtones later reads these same keys.
     */
    private void saveDefaultRingtones() {
        try {
            Preferences appPreferences = Preferences.getInstance();
            long timeSpan = appPreferences.getLong("FirstOpenTime", 0L);
            if (timeSpan <= 0) {
                Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
                if (defaultRingtoneUri != null) {
                    appPreferences.put("defaultRingtoneURI", defaultRingtoneUri.toString());
                }
                defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
                if (defaultRingtoneUri != null) {
                    appPreferences.put("defaultNotificationURI", defaultRingtoneUri.toString());
                }
                defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM);
                if (defaultRingtoneUri != null) {
                    appPreferences.put("defaultAlarmURI", defaultRingtoneUri.toString());
                }
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    private void persistOpenDate() {
        try {
            // This must run before FirstOpenTime is written below; after that, its first-run check
            // could never pass.
            saveDefaultRingtones();
            Preferences appPreferences = Preferences.getInstance();
            // A user not yet flagged as new is marked new when no first-open time exists.
            if (!appPreferences.isNewUser()) {
                final long timeSpan = appPreferences.getLong("FirstOpenTime", 0L);
                if (timeSpan <= 0) {
                    appPreferences.put("IsNewUser", Boolean.TRUE);
                    appPreferences.setNewUser(true);
                }
            }
            final long timeSpan = appPreferences.getLong("FirstOpenTime", 0L);
            if (timeSpan <= 0) {
                appPreferences.put("FirstOpenTime", System.currentTimeMillis());
            }
            appPreferences.put("LastOpenTime", System.currentTimeMillis());
            final Calendar c = Calendar.getInstance();
            // The first open on a different formatted day stores that day and calls
            // AppUtils.onNewDay once.
            final String today = AppUtils.DAY_FORMAT.format(c.getTime());
            final String lastTimeOpenDay = appPreferences.getString("TODAY");
            if (!today.equals(lastTimeOpenDay)) {
                appPreferences.put("TODAY", today);
                AppUtils.onNewDay();
            }
            // The delayed version check starts only if nothing above threw.
            checkAppVersion();
        } catch (Exception e) {
            AppUtils.logError(e, "persistOpenDate error");
        }
    }

    /**
     * Fills an l.a.a.g.b object from the promo, config, exit-config and exit-option values, shows
     * the home loading spinner, and passes the object to l.a.a.a.h. The spinner is hidden again
     * when a CLOSE_WAIT intent reaches sendBroadcast.
     */
    private void showExitAd() {
        Preferences prefs = Preferences.getInstance();
        final l.a.a.g.b adObject = l.a.a.g.b.g();
        adObject.c(this);
        adObject.f(AppConfig.getInstance().getPromoConfig().getValue());
        adObject.i(AppConfig.getInstance().getConfig("%s").getValue());
        adObject.j(prefs.getExitConfig());
        adObject.l(AppConfig.getInstance().getExitOptions());
        findViewById(R.id.progress_loading_home).setVisibility(View.VISIBLE);
        l.a.a.a.h(adObject).o();
    }

    /**
     * Lets other code enable or suppress the exit ad for the next back press on the home tab.
     */
    public static void setShowRater(boolean value) {
        showRater = value;
    }

    /**
     * While the count is still zero, it refreshes the badge about once a second for five seconds
     * and once more at the end. A count filled in shortly after startup still shows this way.
     * Otherwise it refreshes once.
     */
    private void refreshBubbleNotify() {
        if (AppUtils.notifyCount == 0) {
            new CountDownTimer(5000L, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    MainActivity.this.updateBubbleNotify();
                }

                @Override
                public void onFinish() {
                    MainActivity.this.updateBubbleNotify();
                }
            }.start();
        } else {
            updateBubbleNotify();
        }
    }

    /**
     * Shows the badge with the count when it is positive and hides it for zero or below. Failures
     * such as a missing view are logged, not thrown.
     */
    private void updateBubbleNotify() {
        try {
            if (AppUtils.notifyCount > 0) {
                findViewById(R.id.bubble_notify).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.bubble_notify)).setText(String.valueOf(AppUtils.notifyCount));
            } else {
                findViewById(R.id.bubble_notify).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Posts the toast to the UI thread so callers on any thread can use it; errors while showing
     * are logged.
     */
    private void showToast3(final int resId, final int duration) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Toast.makeText(getApplicationContext(), resId, duration).show();
                } catch (Exception e) {
                    AppUtils.logError(e, getClass().getSimpleName() + ".showToast() had an error");
                }
            }
        });
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        // Also starts the five-second version check.
        persistOpenDate();
        EventTracker.getInstance();
        // A non-empty onSearchKey extra opens SearchActivity with that keyword under keySearch,
        // using the search animations, and logs OpenFromNotify.
        final String position = getIntent().getStringExtra("onSearchKey");
        if (position != null && !position.isEmpty()) {
            final Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("keySearch", position);
            startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.show_search, R.anim.hide_search).toBundle());
            final Analytics that = Analytics.getInstance();
            that.logEvent("OpenFromNotify", 1);
        }

        // If this check fails, onResume checks the network again.
        fragmentLoaded = NetworkUtils.checkConnection(this, true);
        showFragment(HomeFragment.class, "key_to_home_fragment");
        initFooter(R.id.footer_home);
        currentFooter = R.id.footer_home;
        findViewById(R.id.layout_top_icon_back).setOnClickListener(this);
        findViewById(R.id.menu_request).setOnClickListener(this);
        findViewById(R.id.menu_reset).setOnClickListener(this);
        findViewById(R.id.menu_policy).setOnClickListener(this);
        findViewById(R.id.menu_shareapp).setOnClickListener(this);
        findViewById(R.id.menu_faq).setOnClickListener(this);
        final View.OnClickListener searchListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.getInstance().onSearch();
                Intent searchIntent = new Intent(MainActivity.this, SearchActivity.class);
                MainActivity.this.startActivity(searchIntent);
            }
        };
        findViewById(R.id.layout_topbar_icon_search).setOnClickListener(searchListener);
        try {
            AdManager.getInstance().init();
        } catch (Exception e) {
            AppUtils.logError(e);
        }
        // start service notify
        final CountDownTimer t1 = new CountDownTimer(120000L, 60000L) {
            @Override
            public void onFinish() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (!AppUtils.isServiceRunning(MainActivity.this, NotifyService.class)) {
                        startService(new Intent(MainActivity.this, NotifyService.class));
                    }
                } else {
                    NotifyHelper.setEnabled(true);
                    NotifyHelper.schedule(getApplicationContext());
                }
            }

            @Override
            public void onTick(long arg0) {
            }
        };
        t1.start();
        // ShowDownloaded sets pendingProfile; common_action_key refreshes the badge when its
        // action_name is UpdateBubbleNotify.
        registerReceiver(downloadedReceiver = new DownloadedReceiver(), new IntentFilter("ShowDownloaded"));
        registerReceiver(bubbleReceiver = new BubbleUpdateReceiver(), new IntentFilter("common_action_key"));
        refreshBubbleNotify();
    }

    public void clickOpenMenu(View view) {
        // Does nothing while drawerLayout is null.
        if (drawerLayout != null)
            drawerLayout.K(GravityCompat.START);
    }

    /**
     * The link comes from remote config; it is cached in Preferences when present and read back
     * from the cache otherwise. Under forceUpdate the dialog is not cancelable, shows the app-die
     * title and hides the no button; otherwise it shows the update title with the app name.
     */
    public void showUpdateDialog() {
        try {
            if (AppUtils.updateDialogShown) return;
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            String update_pkg_name = remoteConfig.getString("update_pkg_name_key");
            if (!TextUtils.isEmpty(update_pkg_name)) {
                Preferences.getInstance().put("update_pkg_name_key", update_pkg_name);
            } else {
                update_pkg_name = Preferences.getInstance().getString("update_pkg_name_key");
            }
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(!AppUtils.forceUpdate);
            dialog.setContentView(R.layout.warning_dialog_layout);
            dialog.getWindow().setBackgroundDrawable(null);
            TextView titleTv = dialog.findViewById(R.id.first_message);
            String appName = getString(R.string.app_name);
            if (AppUtils.forceUpdate) {
                titleTv.setText(R.string.title_dialog_app_die);
                dialog.findViewById(R.id.btn_no).setVisibility(View.GONE);
            } else {
                titleTv.setText(getString(R.string.title_dialog_update_app, appName));
            }
            // The dialog width is 70% of the screen width; for example, 1080 pixels gives 756.
            double map_stt_meter = dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.7;
            dialog.getWindow().setLayout((int) map_stt_meter, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (dialog.findViewById(R.id.btn_yes) != null) {
                final String link = update_pkg_name;
                dialog.findViewById(R.id.btn_yes).setOnClickListener((View view) -> openUpdateLink(link, dialog, view));
            }

            if (dialog.findViewById(R.id.btn_no) != null) {
                dialog.findViewById(R.id.btn_no).setOnClickListener((View view) -> {
                    dialog.dismiss();
                });
            }
            dialog.show();
            // Set only after show() returns, so an exception earlier leaves the dialog available
            // to the next check.
            AppUtils.updateDialogShown = true;
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }


    /**
     * The drawer case is tested first. Off the home tab, the collection tab shows
     * CollectionFragment again when showCollectionTab is set, and any other tab returns to home.
     * On home, the exit ad runs only while showRater is set. super.onBackPressed is never called
     * here.
     */
    @Override
    public void onBackPressed() {
        final EventTracker tracker = EventTracker.getInstance();
        tracker.onBack();
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer != null && drawer.C(GravityCompat.START)) {
            drawer.d(GravityCompat.START);
        } else {
            if (currentFooter != R.id.footer_home) {
                if (currentFooter == R.id.footer_collection && CollectionFragment.showCollectionTab) {
                    showFragment(CollectionFragment.class, "key_to_collection_fragment");
                    return;
                }
                selectFooter(R.id.footer_home);
            } else {
                if (showRater) {
                    showRater = false;
                    showExitAd();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // While drawerLayout.C holds for the start edge, every click goes to selectDrawerItem.
        // Otherwise the top back icon shows CollectionFragment, and every other id, the menu items
        // included, goes to selectFooter.
        if (drawerLayout != null && drawerLayout.C(GravityCompat.START)) {
            selectDrawerItem(id);
        } else if (id == R.id.layout_top_icon_back) {
            showFragment(CollectionFragment.class, "key_to_collection_fragment");
        } else {
            selectFooter(v.getId());
        }
    }

    @Override
    public void onDestroy() {
        // Resetting the static flag lets a later instance start with the exit ad enabled.
        showRater = true;
        getAdBridge().setEnabled(false);
        // Best effort: the first exception skips all later steps, including unregistering the
        // receivers, but super.onDestroy still runs.
        try {
            final Preferences appPreferences = Preferences.getInstance();
            appPreferences.save("FirstOpen", Boolean.FALSE);
            AppCleaner.clean();
            AppUtils.clear();
            EventTracker.getInstance().release();

            AdManager.getInstance().destroy();
            String collectionScreen = appPreferences.getString("supportOpenWeb");
            if (collectionScreen != null) {
                // Only a trimmed value starting with http or com. is passed to l.a.a.a.i.
                if (collectionScreen.trim().startsWith("http") || collectionScreen.trim().startsWith("com.")) {
                    l.a.a.a.i(this, collectionScreen);
                }
            }
            if (downloadedReceiver != null) {
                unregisterReceiver(downloadedReceiver);
            }
            if (bubbleReceiver != null) {
                unregisterReceiver(bubbleReceiver);
            }
            DownloadUtils.cancelAll();
            ServiceManager.getInstance().stop();
            MediaManager.getInstance().release();
            getAdBridge().setBannerVisible(false);
            MediaManager.getInstance().release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        final EventTracker tracker = EventTracker.getInstance();
        tracker.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 111 on M and later is handled here.
        if (requestCode == 111 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An empty result or a granted first entry counts as granted. With nothing pending, it
            // returns silently. If a request was pending but write-settings access is missing, it
            // falls through to the denied toast.
            if (grantResults.length <= 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!permissionPending) {
                    return;
                }
                permissionPending = false;
                if (Settings.System.canWrite(this)) {
                    setDefaultRingtones("defaultRingtoneURI", "defaultNotificationURI", "defaultAlarmURI");
                    return;
                }
            }
            showToast3(R.string.permission_denied, Toast.LENGTH_LONG);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Until a check succeeds, each resume checks quietly. Example: on the first offline resume
        // with offlineCount 0, it sets the count to 1 and broadcasts; the next offline resume
        // selects the profile footer.
        if (!fragmentLoaded) {
            fragmentLoaded = NetworkUtils.checkConnection(getApplicationContext(), false);
            if (!fragmentLoaded && NetworkUtils.offlineCount >= 1) {
                selectFooter(R.id.footer_profile);
            } else {
                NetworkUtils.offlineCount = 1;
                Intent intent = new Intent("UpdateListView");
                // Sent through the application context, so it does not pass through this class's
                // sendBroadcast override.
                getApplicationContext().sendBroadcast(intent);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionPending) {
                permissionPending = false;
                // permissionPending is cleared in every case; the stored URIs are applied only if
                // both write-settings and notification access are granted.
                if (Settings.System.canWrite(this) && hasNotificationAccess(getApplicationContext())) {
                    setDefaultRingtones("defaultRingtoneURI", "defaultNotificationURI", "defaultAlarmURI");
                }
            }
        }
    }

    @Override
    public void sendBroadcast(Intent intent) {
        // CLOSE_WAIT is handled here and never broadcast. A missing extra sets showRater to false,
        // and the spinner from showExitAd is hidden.
        if ("CLOSE_WAIT".equals(intent.getAction())) {
            showRater = intent.getBooleanExtra("showRater", false);
            findViewById(R.id.progress_loading_home).setVisibility(View.GONE);
            return;
        }
        super.sendBroadcast(intent);
    }


    @Override
    protected void navigateToPendingProfile() {
        // After the base behaviour, it switches to the profile footer once if ShowDownloaded
        // arrived since the last call.
        super.navigateToPendingProfile();
        try {
            if (pendingProfile) {
                pendingProfile = false;
                selectFooter(R.id.footer_profile);
            }
        } catch (Exception ex) {
            AppUtils.logError(ex);
        }
    }

    private class DownloadedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only sets the flag; the switch to the profile tab waits for
            // navigateToPendingProfile.
            pendingProfile = true;
        }
    }

    private class BubbleUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action_name");
            // The match ignores case, and a missing extra is ignored.
            if ("UpdateBubbleNotify".equalsIgnoreCase(action)) {
                updateBubbleNotify();
            }
        }
    }
}
