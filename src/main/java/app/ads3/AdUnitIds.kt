package app.ads3

/**
 * The ad unit of each placement. The values are placeholders, to be replaced by the app's own
 * units before a release.
 */
object AdUnitIds {
    const val adaptiveBannerUnit = "YOUR_ADAPTIVE_BANNER_AD_UNIT_ID"
    const val rewardedInterstitialUnit = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID"
    const val interstitialUnit = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    const val nativeUnit = "YOUR_NATIVE_AD_UNIT_ID"
    private const val inlineBannerUnit = "YOUR_INLINE_BANNER_AD_UNIT_ID"
    private const val appOpenUnit = "YOUR_APP_OPEN_AD_UNIT_ID"

    fun getInlineBannerUnit(): String = inlineBannerUnit

    fun getAppOpenUnit(): String = appOpenUnit
}
