// A stand-in for the Google Mobile Ads SDK (AdMob), for local runs and tests (not the library):
// the events of a banner or native ad load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
