// A stand-in for the Google Mobile Ads SDK (AdMob), for local runs and tests (not the library):
// the result of a rewarded ad load.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
