package search

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SearchView
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The Search tab's box: the country command. */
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

    @Test
    fun setCountryCommandStoresTheCountry() {
        val (search, box) = openSearch()
        box.setQuery("set country= fr", true)
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("FR", search.appSettings.country)
        assertEquals("Set country success FR", ShadowToast.getTextOfLatestToast())
    }
}
