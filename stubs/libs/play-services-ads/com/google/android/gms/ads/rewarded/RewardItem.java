// A stand-in for the Google Mobile Ads SDK (AdMob), for local runs and tests (not the library):
// the reward a user earns.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
