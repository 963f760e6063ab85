package app.ads2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads3.AdUnitIds
import app.analytics2.EventTracker
import app.settings.AdSettings
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingReward
import com.welmevan.funny.collections.model.CommonInfo
import java.lang.ref.WeakReference

/**
 * Loads and shows the app's ads (interstitial, rewarded, native, banner) through AdMob. Paid users
 * get no ads: every show is skipped and nothing loads.
 */
class AdManager(
    private val context: Context,
    private val eventTracker: EventTracker,
    private val mobileId: String
) {
    val adTracking = AdTracking()
    private val openAdHelper = OpenAdHelper()
    private val nativeAd = MutableLiveData<NativeAd?>()
    private val primaryAd = MutableLiveData<NativeAd?>()
    private val secondaryAd = MutableLiveData<NativeAd?>()
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var interstitialLoading = false
    private var rewardLoading = false
    private var showingReward = false
    private var activeServer = false
    private var countrySupportRecord = false
    /** Seconds that must pass after an interstitial before the next one shows. */
    private var waitingShowInter = 0L
    private var lastInterShownTime = 0L
    private var currentActivity: WeakReference<Activity>? = null
    private var initialized = false

    /** Called by every activity on create; the first call starts the SDK and preloads the native ad. */
    fun initAds(activity: Activity) {
        currentActivity = WeakReference(activity)
        if (initialized) return
        initialized = true
        MobileAds.initialize(context)
        loadNative(AdUnitIds.nativeUnit, nativeAd)
    }

    fun setServer(activeServer: Boolean) {
        this.activeServer = activeServer
    }

    fun setCountrySupportRecord(countrySupportRecord: Boolean) {
        this.countrySupportRecord = countrySupportRecord
    }

    fun setWaitingShowInter(waitingShowInter: Long) {
        this.waitingShowInter = waitingShowInter
    }

    fun openAdHelper(): OpenAdHelper = openAdHelper

    // =========================
    // Native
    // =========================
    fun getNativeAd(): LiveData<NativeAd?> = nativeAd

    fun primaryAd(): LiveData<NativeAd?> = primaryAd

    fun secondaryAd(): LiveData<NativeAd?> = secondaryAd

    /** Loads the given unit as the primary native ad, and the general native unit as its fallback. */
    fun loadAd(adUnit: String) {
        loadNative(adUnit, primaryAd)
        loadNative(AdUnitIds.nativeUnit, secondaryAd)
    }

    fun populateNativeAd(adView: NativeAdView, container: ViewGroup, nativeAd: NativeAd) {
        adView.setNativeAd(nativeAd)
        container.removeAllViews()
        container.addView(adView)
    }

    fun populateAdView(adView: NativeAdView, container: ViewGroup, nativeAd: NativeAd) =
        populateNativeAd(adView, container, nativeAd)

    private fun loadNative(adUnit: String, target: MutableLiveData<NativeAd?>) {
        if (AdSettings.shouldHideAds()) return
        AdLoader.Builder(context, adUnit)
            .forNativeAd { ad ->
                target.value?.destroy()
                target.value = ad
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    target.value = null
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun createNativeManager(): NativeManager = NativeManager()

    // =========================
    // Interstitial
    // =========================
    fun isInterstitialLoaded(): Boolean = interstitialAd != null

    fun loadInterstitial() {
        if (interstitialLoading || interstitialAd != null || AdSettings.shouldHideAds()) return
        interstitialLoading = true
        InterstitialAd.load(context, AdUnitIds.interstitialUnit, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialLoading = false
                    interstitialAd = ad
                    recordLoad(AdUnitIds.interstitialUnit, adTracking.currentAdsType, StatusType.OK)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialLoading = false
                    recordLoad(AdUnitIds.interstitialUnit, adTracking.currentAdsType, StatusType.NOK)
                }
            })
    }

    /**
     * Shows the interstitial on the current activity. With no ad to show, the callback hears of a
     * dismissal, so the caller's flow goes on.
     */
    fun showInterstitial(callback: InterstitialCallback) {
        val activity = currentActivity?.get()
        val ad = interstitialAd
        if (activity == null || ad == null || !canShowInterstitial()) {
            if (ad == null) loadInterstitial()
            callback.onAdDismissed()
            return
        }
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                lastInterShownTime = System.currentTimeMillis()
                callback.onAdShown()
            }

            override fun onAdDismissedFullScreenContent() {
                callback.onAdDismissed()
                loadInterstitial()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                callback.onAdDismissed()
                loadInterstitial()
            }

            override fun onAdClicked() {
                callback.onAdClicked()
            }
        }
        ad.show(activity)
    }

    /** Shows the interstitial; a paid user, the waiting time or a missing ad skip it. */
    fun showInterstitial(activity: Activity, uiType: UIType, callback: RewardedCallback) {
        val ad = interstitialAd
        if (ad == null || !canShowInterstitial()) {
            if (ad == null) loadInterstitial()
            callback.onAdSkipped()
            return
        }
        interstitialAd = null
        ad.fullScreenContentCallback = fullScreenCallback(callback) {
            lastInterShownTime = System.currentTimeMillis()
            loadInterstitial()
        }
        ad.show(activity)
    }

    fun showInterstitialAd(activity: Activity, uiType: UIType, callback: RewardedCallback) =
        showInterstitial(activity, uiType, callback)

    private fun canShowInterstitial(): Boolean =
        !AdSettings.shouldHideAds() &&
                System.currentTimeMillis() - lastInterShownTime >= waitingShowInter * 1000

    // =========================
    // Rewarded
    // =========================
    fun isRewardAvailable(): Boolean = rewardedAd != null

    fun isRewardReady(): Boolean = rewardedAd != null && !showingReward

    fun isShowingReward(): Boolean = showingReward

    fun loadRewardAd(retryCount: Int) {
        if (rewardLoading || rewardedAd != null || AdSettings.shouldHideAds()) return
        rewardLoading = true
        val adUnit = AdUnitIds.rewardedInterstitialUnit
        RewardedAd.load(context, adUnit, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardLoading = false
                rewardedAd = ad
                recordLoad(adUnit, adTracking.currentAdsType, StatusType.OK, retryCount)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                rewardLoading = false
                recordLoad(adUnit, adTracking.currentAdsType, StatusType.NOK, retryCount)
            }
        })
    }

    /** Shows the rewarded ad; with no ad loaded the callback hears of a skip and a new load starts. */
    fun showRewardAd(activity: Activity, uiType: UIType, callback: RewardedCallback) {
        val ad = rewardedAd
        if (ad == null || AdSettings.shouldHideAds()) {
            loadRewardAd(0)
            callback.onAdSkipped()
            return
        }
        rewardedAd = null
        adTracking.trackingReward.adPosition = uiType
        showingReward = true
        ad.fullScreenContentCallback = fullScreenCallback(callback) {
            showingReward = false
            loadRewardAd(0)
        }
        ad.show(activity) { rewardItem -> callback.onUserEarnedReward(rewardItem) }
    }

    /** Sends the reward event of the current reward flow, with its approval and show state. */
    fun trackRewardResult(approve: StatusType, isShow: StatusType, uiType: UIType) {
        val reward = adTracking.trackingReward.apply {
            this.approve = approve
            adPosition = uiType
            if (adUnit == null) adUnit = AdUnitIds.rewardedInterstitialUnit
        }
        eventTracker.sendRewardEvent(
            adTracking.currentAdsType,
            reward,
            if (rewardedAd != null) StatusType.OK else StatusType.NOK,
            isShow
        )
    }

    private fun fullScreenCallback(callback: RewardedCallback, onEnd: () -> Unit) =
        object : FullScreenContentCallback() {
            // The callers take onAdShown as the end of the ad, after any reward: it comes with
            // the dismissal.
            override fun onAdDismissedFullScreenContent() {
                onEnd()
                callback.onAdDismissed()
                callback.onAdShown()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                onEnd()
                callback.onAdFailedToShow(adError)
            }

            override fun onAdImpression() {
                callback.onAdImpression()
            }

            override fun onAdClicked() {
                callback.onAdClicked()
            }
        }

    // =========================
    // Banner
    // =========================
    /**
     * Loads a banner into the container; the container shows only once a banner has loaded, and
     * then onLoaded runs.
     */
    fun loadBannerAd(
        adUnit: String,
        container: ViewGroup,
        isFullWidth: Boolean,
        hasPadding: Boolean,
        uiType: UIType,
        isCollapsible: Boolean,
        onLoaded: () -> Unit
    ) {
        if (AdSettings.shouldHideAds()) {
            container.visibility = View.GONE
            return
        }
        val adView = AdView(container.context)
        val metrics = container.resources.displayMetrics
        val paddingPx = if (hasPadding) container.paddingLeft + container.paddingRight else 0
        adView.setAdSize(
            if (isFullWidth) AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                container.context, ((metrics.widthPixels - paddingPx) / metrics.density).toInt()
            ) else AdSize.BANNER
        )
        adView.adUnitId = adUnit
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                container.removeAllViews()
                container.addView(adView)
                container.visibility = View.VISIBLE
                recordLoad(adUnit, AdsType.BANNER, StatusType.OK)
                onLoaded()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                container.visibility = View.GONE
                recordLoad(adUnit, AdsType.BANNER, StatusType.NOK)
                adView.destroy()
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    /** Load events are sent only for the countries the config names. */
    private fun recordLoad(adUnit: String, adsType: AdsType, status: StatusType, retryCount: Int? = null) {
        if (!countrySupportRecord) return
        eventTracker.sendLoadAdsEvent(adUnit, ContentType.ADS, adsType, status, retryCount)
    }

    /** The reward flow's tracking state: the ad type and the reward record it reports. */
    inner class AdTracking {
        var currentAdsType = AdsType.REWARDED
            private set
        val trackingReward = TrackingReward()

        /** A reward flow is offered only while a rewarded ad is ready to show. */
        fun isRewardEnabled(): Boolean = isRewardReady()

        fun setAdsType(adsType: AdsType) {
            currentAdsType = adsType
        }
    }

    /** Turns the app-open ad on and off, e.g. while the detail screen is open. */
    class OpenAdHelper {
        var isEnabled = true
            private set

        fun setEnabled(enabled: Boolean) {
            isEnabled = enabled
        }
    }

    /** The native ad of one list: loaded on demand, shown in the list's ad slots. */
    inner class NativeManager {
        private var config: CommonInfo? = null
        private var ad: NativeAd? = null
        private var loading = false

        fun setConfig(config: CommonInfo?) {
            this.config = config
        }

        /**
         * Loads a native ad; callback.onAdDismissed tells the list that an ad is ready, and
         * onAdShown that it made an impression. When the config forbids reloading, a held ad is
         * handed on again.
         */
        fun loadNativeAd(adUnit: String, callback: InterstitialCallback, reload: Boolean, config: CommonInfo?) {
            if (config != null) this.config = config
            if (AdSettings.shouldHideAds() || (loading && !reload)) return
            if (ad != null && this.config?.canReloadNativeAds == false) {
                callback.onAdDismissed()
                return
            }
            loading = true
            AdLoader.Builder(context, adUnit)
                .forNativeAd { nativeAd ->
                    loading = false
                    ad?.destroy()
                    ad = nativeAd
                    callback.onAdDismissed()
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        loading = false
                    }

                    override fun onAdImpression() {
                        callback.onAdShown()
                    }
                })
                .build()
                .loadAd(AdRequest.Builder().build())
        }

        fun showAd(container: ViewGroup) {
            val nativeAd = ad ?: return
            populateNativeAd(NativeAdView(container.context), container, nativeAd)
        }
    }
}
