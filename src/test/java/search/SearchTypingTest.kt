package search

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ui.search.adapter.SuggestionAdapter

/** The Search tab's box: a submitted query, the suggestions while typing, the country command. */
@RunWith(RobolectricTestRunner::class)
class SearchTypingTest {

    private fun openSearch(): Pair<SearchFragment, SearchView> {
        val main = MainScreenHost.launch()
        MainScreenHost.selectTab(main, 2)
        val search = main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first()
        val box = MainScreenHost.viewsOf<SearchView>(search.requireView()).first()
        // the user touches the text field to type
        val input = box.findViewById<View>(androidx.appcompat.R.id.search_src_text)!!
        val now = SystemClock.uptimeMillis()
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        return search to box
    }

    private fun names(adapter: SuggestionAdapter) = adapter.suggestions.map { it.name }

    @Test
    fun submittedQueryOpensResultsAndSuggestionsFollowTheTyping() {
        val (search, box) = openSearch()
        val manager = search.requireActivity().supportFragmentManager
        box.setQuery("alarm", true)
        waitFor("the results") { manager.findFragmentByTag("SEARCH_RESULT_TAG")?.view != null }
        val list = MainScreenHost.viewsOf<RecyclerView>(manager.findFragmentByTag("SEARCH_RESULT_TAG")!!.requireView()).first()
        waitFor("the result rows") { (list.adapter?.itemCount ?: 0) > 0 }

        val suggestions = search.requireView().findViewById<RecyclerView>(R.id.searchSecondaryResults)!!.adapter as SuggestionAdapter
        // clearing the box shows the history from Room: the submitted query (stored by the results'
        // search and again as the results screen closes)
        box.findViewById<View>(androidx.appcompat.R.id.search_close_btn)!!.performClick()
        waitFor("the history") { names(suggestions).isNotEmpty() }
        assertEquals(listOf("alarm"), names(suggestions).distinct())
        // one or two letters match the stored names
        box.setQuery("zz", false)
        waitFor("no name match") { names(suggestions).isEmpty() }
        box.setQuery("rm", false)
        waitFor("the name matches") { names(suggestions).isNotEmpty() }
        assertEquals(listOf("alarm"), names(suggestions).distinct())
        // three letters ask the server: the collection and the category named so
        box.setQuery("fun", false)
        waitFor("the server's suggestions") { names(suggestions).firstOrNull() == "Funny Sounds" }
        assertEquals(listOf("Funny Sounds", "Funny"), names(suggestions))
    }

    @Test
    fun setCountryCommandStoresTheCountry() {
        val (search, box) = openSearch()
        box.setQuery("set country= fr", true)
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("FR", search.appSettings.country)
        assertEquals("Set country success FR", ShadowToast.getTextOfLatestToast())
    }
}
