package home

import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeBinding
import app.binding.ListBinding
import app.binding.SimpleItemBaseBinding
import app.dialog.ConfirmDialog
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.welmevan.funny.collections.ui.main.MainActivity
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import ui.collectiondetail.CollectionDetailFragment

/** Home as a user meets it from the launcher, on the catalogue stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private fun MainActivity.home() = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()

    private fun HomeFragment.binding() = DataBindingUtil.getBinding<HomeBinding>(requireView())!!

    /** The ringtones of the collection screen opened over Home, once they are listed. */
    private fun MainActivity.collectionRows(): Int {
        waitFor("the collection screen") { supportFragmentManager.findFragmentByTag("collection")?.view != null }
        val detail = supportFragmentManager.findFragmentByTag("collection") as CollectionDetailFragment
        val list = MainScreenHost.viewsOf<RecyclerView>(detail.requireView()).first()
        waitFor("the collection's ringtones") { (list.adapter?.itemCount ?: 0) > 0 }
        return list.adapter!!.itemCount
    }

    @Test
    fun homeListPagesToTheEndAndBuiltInCardOpensItsCollection() {
        val main = MainScreenHost.launch()
        val binding = main.home().binding()
        val rows = { binding.listView.adapter!!.itemCount }
        // the server's first home page holds 10 of its 56 ringtones
        waitFor("the first home page") { rows() == 10 }

        // scrolling down to the end asks for the next page
        waitFor("56 home rows") { binding.listView.scrollBy(0, 2_000); rows() == 56 }
        // that was the last page: scrolling down to the end again asks for no more (no loading row)
        waitFor("the last row on screen") { binding.listView.scrollBy(0, 2_000); binding.listView.findViewHolderForAdapterPosition(55) != null }
        binding.listView.scrollBy(0, -500)
        binding.listView.scrollBy(0, 2_000)
        assertEquals(56, rows())

        // the built-in cards: Trending, Top new, Top down (and Premium where the country has it)
        val cards = binding.featuredList
        waitFor("the collection cards") { (cards.adapter?.itemCount ?: 0) >= 3 }
        cards.measure(0, 0); cards.layout(0, 0, 2000, 400)
        // built-in cards stand last: [Premium,] Trending, Top new, Top down
        cards.findViewHolderForAdapterPosition(cards.adapter!!.itemCount - 3)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // Trending: its first page, 40 of the 56
        assertEquals(40, main.collectionRows())
        // its back icon closes it and leaves no entry behind, as system back does
        val detail = main.supportFragmentManager.findFragmentByTag("collection")!!
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) // past the icon's 500 ms tap guard
        DataBindingUtil.getBinding<ListBinding>(detail.requireView())!!.backImage.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(main.supportFragmentManager.findFragmentByTag("collection"))
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun lockedServerCollectionOpensAfterTheRewardGate() {
        val main = MainScreenHost.launch()
        val home = main.home()
        val cards = home.binding().recentList
        // the server's home collections less notificationsounds: Funny Sounds, Retro 8-bit, Wake Up, Premium Ringtones
        waitFor("the server's collections") { (cards.adapter?.itemCount ?: 0) == 4 }
        cards.measure(0, 0); cards.layout(0, 0, 4000, 400)
        val unlocked = home.appPreferencesHelper.idCollectionLocal
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // no ad is ready, so the gate's countdown comes first; when it runs out the rewarded ad
        // (the ads stand-in never fills) is skipped and Funny Sounds opens with its six ringtones
        waitFor("the countdown") { home.childFragmentManager.findFragmentByTag("DialogConfirmRewardInterstitial") != null }
        assertNull(main.supportFragmentManager.findFragmentByTag("collection"))
        assertEquals(6, main.collectionRows())
        // once the loading overlay's 7 s are past too, it stands once (one back leaves it), still locked
        ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
        assertEquals(unlocked, home.appPreferencesHelper.idCollectionLocal)
    }

    /** A rewarded ad that fills, standing for the ad network; the test earns its reward and closes it. */
    private class FilledRewardedAd : RewardedAd() {
        var rewardListener: OnUserEarnedRewardListener? = null
        override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
            rewardListener = listener
            fullScreenContentCallback.onAdShowedFullScreenContent()
        }
    }

    @Test
    fun lockedServerCollectionUnlocksWhenTheRewardedAdIsWatchedToTheEnd() {
        val main = MainScreenHost.launch()
        val home = main.home()
        val ad = FilledRewardedAd()
        ReflectionHelpers.setField(home.adManager, "rewardedAd", ad)
        val cards = home.binding().recentList
        waitFor("the server's collections") { (cards.adapter?.itemCount ?: 0) == 4 }
        cards.measure(0, 0); cards.layout(0, 0, 4000, 400)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // the ad is ready, so the countdown leads to it; it shows, the reward is earned, it closes
        waitFor("the rewarded ad on screen") { ad.rewardListener != null }
        assertNull(main.supportFragmentManager.findFragmentByTag("collection"))
        ad.rewardListener!!.onUserEarnedReward(object : RewardItem {
            override fun getAmount() = 1
            override fun getType() = "unlock"
        })
        ad.fullScreenContentCallback.onAdDismissedFullScreenContent()
        // Funny Sounds (c1) opens with its six ringtones and stays unlocked
        assertEquals(6, main.collectionRows())
        assertTrue(home.appPreferencesHelper.idCollectionLocal.split(",").contains("c1"))

        // the next ad, closed before its reward, leaves Retro 8-bit (c2) locked and shut
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val next = FilledRewardedAd()
        ReflectionHelpers.setField(home.adManager, "rewardedAd", next)
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the next rewarded ad on screen") { next.rewardListener != null }
        next.fullScreenContentCallback.onAdDismissedFullScreenContent()
        ShadowLooper.idleMainLooper()
        assertNull(main.supportFragmentManager.findFragmentByTag("collection"))
        assertFalse(home.appPreferencesHelper.idCollectionLocal.split(",").contains("c2"))
    }

    @Test
    fun backScrollsHomeToTheTopThenAsksToExit() {
        val main = MainScreenHost.launch()
        val list = main.home().binding().listView
        waitFor("the first home page") { list.adapter!!.itemCount >= 10 }
        waitFor("the list scrolled down") { list.scrollBy(0, 1_000); list.canScrollVertically(-1) }

        main.onBackPressed()
        waitFor("the top of the list") { !list.canScrollVertically(-1) }
        assertFalse(main.isFinishing)
        main.onBackPressed()
        ShadowLooper.idleMainLooper()
        val dialog = main.supportFragmentManager.findFragmentByTag("ExitAppDialog") as ConfirmDialog
        assertFalse(main.isFinishing)
        DataBindingUtil.getBinding<SimpleItemBaseBinding>(dialog.requireView())!!.subtitleText.performClick()
        assertTrue(main.isFinishing)
    }
}
