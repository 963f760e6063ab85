/*
 * Loads one adaptive anchored AdMob banner into a caller's container and reports what happens to
 * it. loadBannerAd stores its arguments in fields and returns early for premium users or when ads
 * are not allowed. Otherwise it builds an AdView whose listener shows the banner in the container
 * once it loads, and sends show and load tracking events on failure, impression and load. When
 * autoRefresh is set, a main-thread coroutine repeats the load every delayTimeRefresh milliseconds
 * while the container stays attached to the window, then destroys the banner. Paid events are
 * converted from micros and logged as revenue with their currency code.
 */
package ads.banner

import ads.AdLogger
import ads.AdSettings
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import app.ads2.BaseAdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.analytics2.EventTracker

class BannerLoader(
    context: Context,
    val eventTrackingManager: EventTracker,
    private val autoRefresh: Boolean,
    private val delayTimeRefresh: Long,
) : BaseAdLoader(context) {

    private val loaderContext: Context = context
    private var adUnit: String = ""
    private var uiType: UIType = UIType.HOME
    private var container: ViewGroup? = null
    private var isFullWidth: Boolean = false
    private var hasPadding: Boolean = false
    /**
     * Width multiplier applied to the screen width in dp when sizing the banner. It stays 0 until
     * loadBannerAd sets it, and that method's default is 1.
     */
    private var density: Float = 0f
    private var adView: AdView? = null
    /**
     * Holds the current refresh loop so a later call can cancel it before starting another.
     */
    private var loadJob: Job? = null

    private fun logAdValue(adValue: AdValue) {
        // Nothing
    }

    /**
     * Divides micros by one million to get whole units, so 1_500_000 micros gives 1.5. The result
     * is logged with the ad's own currency code through revenueTracker.
     */
    private fun reportPaidEvent(adValue: AdValue) {
        // Log paid banner impression revenue
        val valueInUSD = adValue.valueMicros / 1_000_000.0

        revenueTracker.logRevenue(value = valueInUSD, currency = adValue.currencyCode)
    }

    fun loadBannerAd(
        adUnit: String,
        container: ViewGroup,
        isFullWidth: Boolean,
        adPosition: UIType = UIType.HOME,
        hasPadding: Boolean = false,
        density: Float = 1f,
        callback: (() -> Unit)? = null,
    ) {
        try {
            // Arguments are stored before the premium and consent check, so they are kept even
            // when no banner is loaded.
            this.adUnit = adUnit
            this.container = container
            this.isFullWidth = isFullWidth
            this.hasPadding = hasPadding
            this.density = density
            uiType = adPosition
            // Premium users and users without ad permission get no AdView and no refresh loop, and
            // the container is left untouched.
            if (AdSettings.isPremium() || !AdSettings.isAdsAllowed()) return

            adView = AdView(container.context)
            adView!!.apply {
                this.adUnitId = adUnit
                adListener = object : com.google.android.gms.ads.AdListener() {
                    // Failure always sends a NOK show event, but sends a NOK load event only when
                    // event tracking is allowed. Consent is read when the callback fires, not when
                    // the load started.
                    override fun onAdFailedToLoad(p0: LoadAdError) {
                        super.onAdFailedToLoad(p0)
                        AdLogger.debug(TAG, "onAdFailedToLoad")

                        // ADS_SHOW EVENT ====================================================
                        eventTrackingManager.sendAdsShowEvent(
                            adsType = AdsType.BANNER,
                            adsId = adUnit,
                            status = StatusType.NOK,
                            statusDetail = StatusType.NOK,
                            position = adPosition,
                            consent = if (AdSettings.isAdsAllowed()) StatusType.OK else StatusType.NOK,
                        )

                        // LOAD_ADS EVENT ====================================================
                        if (AdSettings.isEventTrackingAllowed()) {
                            eventTrackingManager.sendLoadAdsEvent(
                                adsId = adUnit,
                                contentType = ContentType.ADS,
                                adsType = AdsType.BANNER,
                                status = StatusType.NOK,
                                consent = if (AdSettings.isAdsAllowed()) StatusType.OK else StatusType.NOK,
                                position = adPosition.value
                            )
                        }
                    }

                    // The optional callback runs on every impression, before the OK show event is
                    // sent.
                    override fun onAdImpression() {
                        super.onAdImpression()
                        AdLogger.debug(TAG, "onAdImpression callback = $callback")
                        callback?.invoke()

                        // ADS_SHOW EVENT ====================================================
                        eventTrackingManager.sendAdsShowEvent(
                            adsType = AdsType.BANNER,
                            adsId = adUnit,
                            status = StatusType.OK,
                            statusDetail = StatusType.OK,
                            position = adPosition,
                            consent = if (AdSettings.isAdsAllowed()) StatusType.OK else StatusType.NOK,
                        )
                    }

                    // Removing all views first leaves the container holding only the banner, and a
                    // container that was hidden becomes visible.
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        AdLogger.debug(TAG, "onAdLoaded")
                        container.visibility = View.VISIBLE
                        container.removeAllViews()
                        container.addView(adView)

                        // LOAD_ADS EVENT ====================================================
                        if (AdSettings.isEventTrackingAllowed())
                            eventTrackingManager.sendLoadAdsEvent(
                                adsId = adUnit,
                                contentType = ContentType.ADS,
                                adsType = AdsType.BANNER,
                                status = StatusType.OK,
                                consent = if (AdSettings.isAdsAllowed()) StatusType.OK else StatusType.NOK,
                                position = adPosition.value
                            )
                    }
                }
                // Width in dp is screen pixels divided by display density, then scaled by the
                // density argument. For example, 1080 px at density 2.75 gives about 392.7 dp, so
                // with multiplier 1 a 392 dp wide banner is requested; the height comes from the
                // SDK for the current orientation.
                val adSize =
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        container.context,
                        (Resources.getSystem().displayMetrics.widthPixels.toFloat() / Resources.getSystem().displayMetrics.density * this@BannerLoader.density).toInt()
                    )
                setAdSize(adSize)
                // This listener is replaced two lines below, so paid events on this AdView go to
                // reportPaidEvent.
                onPaidEventListener = OnPaidEventListener { adValue -> logAdValue(adValue) }
                loadAd(buildAdRequest(isFullWidth, true, false, hasPadding))
                onPaidEventListener = OnPaidEventListener { adValue -> reportPaidEvent(adValue) }

                if (autoRefresh){
                    // Cancelling the previous loop first keeps only one stored refresh job per
                    // loader.
                    loadJob?.cancel()
                    // Runs on the main dispatcher because the loop reads view state, and the
                    // nested load creates and attaches views.
                    loadJob = CoroutineScope(Dispatchers.Main).launch {
                        delay(delayTimeRefresh)
                        // The loop ends once the screen's container has left the window, and
                        // the banner is released with it.
                        while (container.isAttachedToWindow) {
                            AdLogger.debug(TAG, "Refreshing banner ad")
                            // Each refresh reloads with the default adPosition, hasPadding and
                            // density and no callback, so later events report HOME and the width
                            // uses multiplier 1. Unless the premium or consent check returns
                            // early, the nested call cancels this job and starts a new loop.
                            launch {
                                loadBannerAd(adUnit, container, isFullWidth)
                            }
                            delay(delayTimeRefresh)
                        }
                        // Reached only after the container leaves the window, and destroys
                        // whatever AdView the field holds at that point.
                        adView?.destroy()
                    }
                }
            }


        } catch (e: Exception) {
            // Any exception while building or loading the banner is logged and swallowed, so the
            // caller gets no error signal.
            AdLogger.error(TAG, e)
        }
    }

    companion object {
        private const val TAG = "BannerLoader"
    }
}
