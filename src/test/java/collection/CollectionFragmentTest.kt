package collection

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListBinding
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.category.detail.CategoryDetailFragment

/** The Collection tab: the server's categories, and a category's ringtones. */
@RunWith(RobolectricTestRunner::class)
class CollectionFragmentTest {

    private lateinit var main: com.welmevan.funny.collections.ui.main.MainActivity

    /** Opens the category at [position] of the Collection tab and returns its screen's binding once rows are listed. */
    private fun openCategory(position: Int): ListBinding {
        main = MainScreenHost.launch()
        MainScreenHost.selectTab(main, 1)
        val categories = main.findViewById<RecyclerView>(R.id.category_list)!!
        waitFor("the server's six categories") { (categories.adapter?.itemCount ?: 0) == 6 }
        categories.scrollToPosition(position)
        categories.measure(0, 0); categories.layout(0, 0, 1000, 2000)
        categories.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitFor("the category screen") { main.supportFragmentManager.findFragmentByTag("cate_detail")?.view != null }
        val detail = main.supportFragmentManager.findFragmentByTag("cate_detail") as CategoryDetailFragment
        val binding = DataBindingUtil.getBinding<ListBinding>(detail.requireView())!!
        waitFor("the category's ringtones") { (binding.itemList.adapter?.itemCount ?: 0) > 0 }
        return binding
    }

    @Test
    fun categoryListOpensTheCategorysRingtones() {
        // the first category is "Funny", five of the server's ringtones
        assertEquals(5, openCategory(0).itemList.adapter!!.itemCount)
    }

    @Test
    fun backIconLeavesTheBackStackAsSystemBackDoes() {
        openCategory(0).backImage.performClick()
        waitFor("the category screen to close") { main.supportFragmentManager.fragments.none { it is CategoryDetailFragment } }
        // no entry stays behind, so the next back leaves the tab
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun categoryPagesFortyRingtonesAtATimeToItsEnd() {
        // the third category is "Retro Games", 41 of the server's ringtones: a page of 40 first
        val binding = openCategory(2)
        val list = binding.itemList
        assertEquals(40, list.adapter!!.itemCount)
        // scrolling to the end asks for the next page, the one ringtone left
        waitFor("the second page") { list.scrollBy(0, 2_000); list.adapter!!.itemCount > 40 }
        assertEquals(41, list.adapter!!.itemCount)
        waitFor("the loading bar to go") { !binding.bottomBar.isShown }
        // that was the last page: scrolling to the end again asks for no more
        list.scrollBy(0, -500)
        list.scrollBy(0, 2_000)
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertFalse(binding.bottomBar.isShown)
        assertEquals(41, list.adapter!!.itemCount)
    }
}
