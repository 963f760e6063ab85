/*
 * Open no-op hooks for interstitial ad events; subclasses override only the ones they need.
 */
package app.ads2

open class InterstitialCallback {
    open fun onAdClicked() {}
    open fun onAdDismissed() {}
    open fun onAdShown() {}
}
