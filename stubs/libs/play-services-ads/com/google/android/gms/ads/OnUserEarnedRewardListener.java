// A stand-in for the Google Mobile Ads SDK (AdMob), for local runs and tests (not the library):
// told when the user earns the reward of a rewarded ad.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
