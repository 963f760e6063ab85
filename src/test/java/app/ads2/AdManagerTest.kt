/*
 * Runs the main screen's AdManager with no ad fill, first for an unpaid user and then with premium
 * set. It checks which callbacks fire and what happens to a banner container.
 */
package app.ads2

import android.view.View
import android.widget.FrameLayout
import app.billing4.BillingManager
import com.google.android.gms.ads.rewarded.RewardItem
import com.tp.tracking.event.UIType
import com.welmevan.funny.collections.ui.splash.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ads of the main screen over the ads stand-in (no fill), for unpaid and paid users. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    /**
     * Lists callbacks in the order they arrive, so a test can require exactly one skip and no
     * reward.
     */
    private class Recorder : RewardedCallback() {
        val calls = mutableListOf<String>()
        override fun onAdSkipped() { calls += "skipped" }
        override fun onUserEarnedReward(rewardItem: RewardItem) { calls += "reward" }
    }

    @Test
    fun unpaidUserGetsNoFillSoBannerStaysHiddenAndShowsAreSkipped() {
        val main = AppHost.launchToHome()
        val ads = main.adManager2
        val banner = FrameLayout(main).apply { visibility = View.VISIBLE }
        var loaded = false
        ads.loadBannerAd("banner-unit", banner, true, false, UIType.HOME, false) { loaded = true }
        // A failed banner load hides the container, and the success lambda must not have run.
        AppHost.waitFor("the banner's load to fail") { banner.visibility == View.GONE }
        assertTrue(!loaded)

        val reward = Recorder()
        ads.showRewardAd(main, UIType.HOME, reward)
        // Checked straight after the call, so with no ad loaded the skip is reported
        // synchronously.
        assertEquals(listOf("skipped"), reward.calls)
        var dismissed = false
        ads.showInterstitial(object : InterstitialCallback() {
            override fun onAdDismissed() { dismissed = true }
        })
        // The interstitial likewise reports a dismissal at once when none can be shown.
        assertTrue(dismissed)
    }

    @Test
    fun paidUserGetsNoAdsLoaded() {
        val main = AppHost.launchToHome()
        // Paid, as only a test may set it: the subscription state the billing code keeps.
        BillingManager.getInstance().premiumStatus.value = true
        val ads = main.adManager2
        val banner = FrameLayout(main)
        ads.loadBannerAd("banner-unit", banner, true, false, UIType.HOME, false) {}
        // There is no wait here: for a premium user the banner is hidden and left empty during the
        // call itself.
        assertEquals(View.GONE, banner.visibility)
        assertEquals(0, banner.childCount)
        val reward = Recorder()
        ads.showRewardAd(main, UIType.HOME, reward)
        assertEquals(listOf("skipped"), reward.calls)
        assertTrue(!ads.isRewardAvailable())
    }
}
