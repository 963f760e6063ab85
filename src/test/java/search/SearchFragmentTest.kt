package search

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.KeywordsRowBinding
import app.binding.ListScreenBaseBinding
import com.welmevan.funny.collections.stub.CatalogueServer
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Search tab: trending chips, and a chip's results; the results when the server fails. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    @Test
    fun trendingChipOpensItsResults() {
        val main = MainScreenHost.launch()
        MainScreenHost.selectTab(main, 2)
        val search = main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first()
        val chips = MainScreenHost.viewsOf<RecyclerView>(search.requireView()).first()
        // the server's eight keywords, most searched first: "funny"
        waitFor("the trending chips") { (chips.adapter?.itemCount ?: 0) == 8 }
        chips.measure(0, 0); chips.layout(0, 0, 1000, 2000)
        DataBindingUtil.getBinding<KeywordsRowBinding>(chips.findViewHolderForAdapterPosition(0)!!.itemView)!!.textKey.performClick()
        waitFor("the results") { main.supportFragmentManager.findFragmentByTag("SEARCH_RESULT_TAG")?.view != null }
        val result = main.supportFragmentManager.findFragmentByTag("SEARCH_RESULT_TAG")!!
        val list = MainScreenHost.viewsOf<RecyclerView>(result.requireView()).first()
        // "funny" finds the five ringtones of the Funny category and one more of the funnysounds collection
        waitFor("the result rows") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(6, list.adapter!!.itemCount)

        // back first leaves the results for the chips, on the Search tab; then back leaves for Home
        val pager = main.findViewById<androidx.viewpager2.widget.ViewPager2>(com.welmevan.funny.collections.R.id.viewPager)!!
        main.onBackPressed()
        waitFor("the results to close") { main.supportFragmentManager.findFragmentByTag("SEARCH_RESULT_TAG") == null }
        assertEquals(2, pager.currentItem)
        assertTrue(chips.isShown)
        main.onBackPressed()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun resultsShowTheEmptyStateWhenTheServerFails() {
        val server = CatalogueServer.start(0)
        val main = MainScreenHost.launch(server)
        MainScreenHost.selectTab(main, 2)
        val search = main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first()
        server.stop()
        MainScreenHost.viewsOf<androidx.appcompat.widget.SearchView>(search.requireView()).first().setQuery("alarm", true)
        waitFor("the results screen") { main.supportFragmentManager.findFragmentByTag("SEARCH_RESULT_TAG")?.view != null }
        val result = DataBindingUtil.getBinding<ListScreenBaseBinding>(main.supportFragmentManager.findFragmentByTag("SEARCH_RESULT_TAG")!!.requireView())!!
        // the failed request ends the loading with no rows: the empty state shows
        waitFor("the empty state") { result.titleText.isShown }
        assertEquals(0, result.recyclerView.adapter!!.itemCount)
        waitFor("the spinner to go") { !result.progressBar.isShown }
        assertTrue(result.icon.isShown)
    }
}
