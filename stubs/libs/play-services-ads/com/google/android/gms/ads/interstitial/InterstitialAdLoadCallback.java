// A stand-in for the Google Mobile Ads SDK (AdMob), for local runs and tests (not the library):
// the result of an interstitial load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
