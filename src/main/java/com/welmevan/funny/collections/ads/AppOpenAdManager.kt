/*
 * Loads and shows an app open ad, and also reacts to the app moving between foreground and
 * background. It registers itself for activity lifecycle callbacks and process lifecycle events as
 * soon as it is built. It also serves as its own load callback, so each load result arrives in
 * onAdLoaded or onAdFailedToLoad. The loaded ad is held until it is shown, fails to show or
 * expires, and each of those clears it and starts a new load. The shared AdLoadState.isLoading
 * flag keeps loads from overlapping. Foreground and background events start and stop the usage
 * timer in MainApplication, count stops in SessionStore and may launch SplashActivity.
 */
package com.welmevan.funny.collections.ads

import adstate.AdLoadState
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import base.AdHostActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.application.MainApplication
import com.welmevan.funny.collections.ui.main.MainActivity
import com.welmevan.funny.collections.ui.splash.SplashActivity
import events.ShowAdEvent
import logging.Logger
import navigation.Navigator
import org.greenrobot.eventbus.EventBus
import session.SessionStore
import settings.AppSettings
import stats.StatsRepository
import tracking.EventTracker

/**
 * Because the class extends AppOpenAdLoadCallback, passing `this` to AppOpenAd.load sends results
 * back to the overrides below.
 */
class AppOpenAdManager : AppOpenAd.AppOpenAdLoadCallback(), Application.ActivityLifecycleCallbacks,
    LifecycleObserver {

    private var appOpenAd: AppOpenAd? = null

    private var adUnitId: String? = null

    /**
     * Epoch millis recorded in onAdLoaded; isAdAvailable measures the ad's age from it.
     */
    private var loadTime: Long = 0

    private fun loadAdUnitId(context: Context) {
        adUnitId = context.getString(R.string.admod_ad_app_open_ads_id)
    }

    /**
     * Set true when an ad is shown and false when it is dismissed or by reset; showAdIfAvailable
     * refuses to show while it is true.
     */
    private var isShowingAd = false

    /**
     * Holds the last resumed AdHostActivity; nothing in this class sets it back to null.
     */
    private var currentActivity: Activity? = null

    private val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    isShowingAd = false

                    // MainActivity's full-screen ad handler is told about the dismissal only when
                    // the tracked activity is a MainActivity.
                    if (currentActivity is MainActivity) {
                        (currentActivity as MainActivity)
                                .getFullScreenAdHandler()
                                .onFullScreenAdDismissed()
                    }
                    EventBus.getDefault().post(ShowAdEvent(false))
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)

                    Logger.d(">>>>>> OpenAd onAdFailedToShowFullScreenContent ${adError.message}")

                    // The reference must be cleared before loadAd, because loadAd returns early
                    // while isAdAvailable is true and would keep the ad that failed.
                    appOpenAd = null

                    loadAd()

                    EventTracker.get().logEvent("e1_open_ad_load_success_show_fail")

                    StatsRepository.get()!!.trackAdEvent(
                            "openAd",
                            "load_success_show_fail",
                            adError.code
                    )
                }

                override fun onAdShowedFullScreenContent() {

                    super.onAdShowedFullScreenContent()

                    EventTracker.get().logEvent("e1_open_ad_showed")

                    StatsRepository.get()!!.trackAdEvent(
                            "openAd",
                            "success"
                    )

                    // Marking the ad as showing stops showAdIfAvailable from calling show again
                    // until it is dismissed.
                    isShowingAd = true

                    if (currentActivity is MainActivity) {
                        (currentActivity as MainActivity)
                                .getFullScreenAdHandler()
                                .onFullScreenAdShown()
                    }

                    EventBus.getDefault().post(ShowAdEvent(true))

                    Logger.d(">>>>>> onAdShowedFullScreenContent")

                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null

                    loadAd()
                }
            }

    /**
     * For example, an ad loaded at time t counts as available at t+14,400,000 ms and not at
     * t+14,400,001 ms.
     */
    private fun isAdAvailable(): Boolean {
        // A loaded ad is treated as expired four hours after loading.
        return appOpenAd != null && System.currentTimeMillis() - loadTime <= 14400000L
    }

    fun loadAd() {

        if (isAdAvailable()) {
            return
        }

        // The flag is cleared only in onAdLoaded and onAdFailedToLoad, so any call made while a
        // load is pending returns here.
        if (AdLoadState.isLoading) {
            return
        }

        AdLoadState.isLoading = true

        val appInstance = MainApplication.getInstance()

        // adUnitId is set in init and again when MainActivity resumes; the ad is requested in
        // portrait, and its result comes back to this object.
        AppOpenAd.load(
                appInstance,
                adUnitId!!,
                AdLoadState.createAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                this
        )
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {

        super.onAdLoaded(appOpenAd)

        Logger.d(">>>>AppOpenAd loaded")

        // Recording the time before storing the ad sets the start of its four-hour window.
        loadTime = System.currentTimeMillis()
        this.appOpenAd = appOpenAd
        AdLoadState.isLoading = false
        AdLoadState.markLoaded()
    }

    /**
     * Clearing the companion instance makes the next get() build a new manager, and that manager's
     * init registers for callbacks again.
     */
    fun reset() {
        instance = null
        appOpenAd = null
        isShowingAd = false
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destroying MainActivity resets the usage minutes and detaches this manager from both
        // lifecycle sources, so it gets no further activity or process events.
        if (activity is MainActivity) {
            Logger.d("MainActivity destroy")
            MainApplication.getInstance().apply {
                this.useTimeMinutes = 0

                this.unregisterActivityLifecycleCallbacks(this@AppOpenAdManager)

                ProcessLifecycleOwner.get()
                        .lifecycle
                        .removeObserver(this@AppOpenAdManager)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Only AdHostActivity instances are tracked; resuming a MainActivity also rereads the ad
        // unit id and starts a load.
        if (activity !is AdHostActivity) return
        currentActivity = activity
        if (activity is MainActivity) {
            adUnitId = activity.getString(
                    R.string.admod_ad_app_open_ads_id
            )
            loadAd()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AdLoadState.isLoading = false
        Logger.d(">>>>>>>>AppOpenAd Failed to load : ${loadAdError.message}")

        AdLoadState.markFailed()
    }

    /**
     * The process lifecycle reports ON_CREATE once, so this starts the first load when the
     * observer is added.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onApplicationBecameActive() {
        loadAd()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onApplicationInBackground() {
        Logger.d("App is in background")

        // The count goes up on each stop and goes back to 0 on each start. For example, start → 0,
        // then stop → 1, which launches the splash screen; another stop before a start → 2, which
        // returns at the check below.
        SessionStore.get().count++

        val appInstance = MainApplication.getInstance()

        // The background flag is set only while the app is enabled and AdLoadState is not blocking
        // ads.
        if (appInstance.isEnabled && !AdLoadState.isShowBlocked()) {
            AppSettings.get().setBackgroundFlag(true)
        }

        // Stopping the timer sets jobTimeUsePending, so the next foreground start can start it
        // again.
        appInstance.stopJobTimeUse()
        if (SessionStore.get().count > 1) return

        // The last argument is the opposite of SessionStore's isFirstRun.
        Navigator.launch(
                appInstance,
                SplashActivity::class.java,
                !SessionStore.get().isFirstRun
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onApplicationMoveToForeground() {
        Logger.d(
                "App is Foreground"
        )

        val appInstance = MainApplication.getInstance()

        appInstance.runJobTimeUse()

        Navigator.enterForeground(appInstance)

        // Resetting the count here means the next background stop is counted as 1.
        SessionStore.get().count = 0
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    fun showAdIfAvailable() {
        // If the app open ad is already showing, do not show the ad again.

        if (isShowingAd) {
            Logger.d("Can't show the ad: Already showing the ad")

            return
        }

        // If the app open ad is not available yet, track the failure then load the ad.

        if (!isAdAvailable()) {
            Logger.d("Can't show the ad: Ad not available")

            EventTracker.get().logEvent("e1_open_ad_fail_to_show")

            StatsRepository.get()!!.trackAdEvent(
                    "openAd",
                    "fail"
            )

            // The retry count is set to 1 before the load starts.
            AdLoadState.setRetryCount(1)

            loadAd()

            return
        }

        // If no host activity has been resumed yet, nothing is shown and the loaded ad stays
        // cached.
        currentActivity?.let {
            appOpenAd!!.apply {
                show(it)
                // The content callback and paid listener are attached to the ad right after
                // show(it).
                fullScreenContentCallback = this@AppOpenAdManager.fullScreenContentCallback

                onPaidEventListener = OnPaidEventListener {
                    trackAdRevenue(it)
                }
            }
        }
    }

    /**
     * valueMicros is turned into currency units; for example, 2,500 micros becomes 0.0025. That
     * amount goes both to Adjust (source "admob_sdk") and to AppSettings.
     */
    private fun trackAdRevenue(adValue: AdValue) {
        AdjustAdRevenue("admob_sdk").also {
            it.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
            Adjust.trackAdRevenue(it)
        }

        AppSettings.get().trackAdRevenue(
                adValue.valueMicros / 1_000_000.0,
                adValue.currencyCode
        )
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: AppOpenAdManager? = null

        /**
         * Creates the manager on first use and returns the same object until reset clears it.
         */
        fun get(): AppOpenAdManager {
            if (instance == null) {
                synchronized(AppOpenAdManager::class.java) {
                    instance = AppOpenAdManager()
                }
            }
            return instance!!
        }
    }

    /**
     * Reads MainApplication's instance, so the manager must be built after
     * MainApplication.onCreate has stored it; otherwise the lateinit access throws.
     */
    init {

        loadAdUnitId(
                MainApplication.getInstance()
        )

        MainApplication.getInstance().apply {
            this.registerActivityLifecycleCallbacks(
                    this@AppOpenAdManager
            )
        }

        ProcessLifecycleOwner.get()
                .lifecycle
                .addObserver(this)
    }
}
