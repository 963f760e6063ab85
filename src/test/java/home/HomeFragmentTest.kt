package home

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeBinding
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.collectiondetail.CollectionDetailFragment

/** Home as a user meets it from the launcher, on the catalogue stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun homeListPagesToTheEndAndBuiltInCardOpensItsCollection() {
        val main = MainScreenHost.launch()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val binding = DataBindingUtil.getBinding<HomeBinding>(home.requireView())!!
        val rows = { binding.listView.adapter!!.itemCount }
        // the server's first home page holds 10 of its 20 ringtones
        waitFor("the first home page") { rows() == 10 }

        // scrolling down to the end asks for the next page
        waitFor("20 home rows") { binding.listView.scrollBy(0, 2_000); rows() == 20 }

        // the built-in cards: Trending, Top new, Top down (and Premium where the country has it)
        val cards = binding.featuredList
        waitFor("the collection cards") { (cards.adapter?.itemCount ?: 0) >= 3 }
        cards.measure(0, 0); cards.layout(0, 0, 2000, 400)
        // built-in cards stand last: [Premium,] Trending, Top new, Top down
        val trending = cards.findViewHolderForAdapterPosition(cards.adapter!!.itemCount - 3)!!
        trending.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val detail = main.supportFragmentManager.findFragmentByTag("collection") as CollectionDetailFragment
        val list = MainScreenHost.viewsOf<RecyclerView>(detail.requireView()).first()
        waitFor("the trending collection's ringtones") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(20, list.adapter!!.itemCount)
    }
}
