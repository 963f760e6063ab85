/*
 * Open hooks for rewarded ad events, each defaulting to a no-op, so subclasses override only the
 * ones they handle, such as show failures or the earned reward.
 */
package app.ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem

open class RewardedCallback {
    open fun onAdDismissed() {}
    open fun onAdShown() {}
    open fun onAdFailedToShow(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
    open fun onUserEarnedReward(rewardedItem: RewardItem) {}
    open fun onAdSkipped() {}
}
