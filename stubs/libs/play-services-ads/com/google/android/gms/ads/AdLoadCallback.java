// A stand-in for the Google Mobile Ads SDK (AdMob), for local runs and tests (not the library):
// the result of a full-screen ad load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Loads of this stand-in never find an ad: the callback hears of a failure, on the main thread. */
    public static void failLoad(AdLoadCallback<?> callback) {
        LoadAdError.postNoFill(callback);
    }
}
