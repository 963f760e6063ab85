package collection

import androidx.recyclerview.widget.RecyclerView
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.category.detail.CategoryDetailFragment

/** The Collection tab: the server's categories, and a category's ringtones. */
@RunWith(RobolectricTestRunner::class)
class CollectionFragmentTest {

    @Test
    fun categoryListOpensTheCategorysRingtones() {
        val main = MainScreenHost.launch()
        MainScreenHost.selectTab(main, 1)
        val categories = main.findViewById<RecyclerView>(R.id.category_list)!!
        waitFor("the server's six categories") { (categories.adapter?.itemCount ?: 0) == 6 }
        categories.measure(0, 0); categories.layout(0, 0, 1000, 2000)
        // the first category is "Funny", five of the server's ringtones
        categories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the category screen") { main.supportFragmentManager.findFragmentByTag("cate_detail") != null }
        val detail = main.supportFragmentManager.findFragmentByTag("cate_detail") as CategoryDetailFragment
        val list = MainScreenHost.viewsOf<RecyclerView>(detail.requireView()).first()
        waitFor("the category's ringtones") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(5, list.adapter!!.itemCount)
    }
}
