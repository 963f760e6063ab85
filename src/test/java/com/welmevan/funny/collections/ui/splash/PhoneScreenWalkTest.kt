/*
 * Walks a phone-sized device from the launcher through Home, a collection, the purchase screen, a
 * ringtone's page, and the Collection, Search and Profile tabs with their sub-screens. Each step
 * is a touch sent through the root view at the centre of the control, after tap has checked that
 * the control lies whole inside its window. opened and dialog wait for a screen to show, let a
 * second of app time pass, then run assertFits over its view tree. Each touch also moves the app's
 * clock on by a second, so the app's 500 ms tap guard never drops the next touch. Each screen is
 * closed or backed out of before the next one is opened, and the media store is registered before
 * the download tap.
 */
package com.welmevan.funny.collections.ui.splash

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.HomeBinding
import app.dialog.ConfirmDialog
import app.dialog.NativeAdDialog
import app.dialog.ReminderOptionsDialog
import app.mylist.MyListFragment
import com.tp.inappbilling.ui.IapHomeTryFreeActivity
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.ui.detail.DetailActivity
import com.welmevan.funny.collections.ui.detail.DetailFragment
import com.welmevan.funny.collections.ui.main.MainActivity
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import com.welmevan.funny.collections.ui.main.MediaStoreProvider
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import policy.PolicyFragment
import profile.ProfileFragment
import search.SearchFragment
import search.SearchResultFragment
import telrilin.RequestRingFragment
import ui.category.detail.CategoryDetailFragment
import ui.collectiondetail.CollectionDetailFragment

/**
 * The screens within three touches of the start on a phone of 360 by 740 dp, each reached by a touch
 * at the middle of the control a user sees: every control and text on them has a size and lies on
 * the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class PhoneScreenWalkTest {

    /** A touch at the middle of [view], which must be shown whole on its window. */
    private fun tap(view: View) {
        // This check comes first so a touch never lands on a hidden or clipped control, where it
        // would reach whatever lies beneath.
        assertOnScreen(view)
        // These are window coordinates, the same frame in which the root view dispatches touches.
        // For example, a 200 x 96 px view at (40, 600) is touched at (140, 648).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        // Sending the events through the root view lets hit-testing route them the way a finger's
        // would, rather than calling the view's click directly.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The finger lifts 80 ms later at the same point, so the pair reads as a plain tap.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, x, y, 0))
        // a second before the next touch (the app ignores taps within 500 ms)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** A finger drawn up by 1000 px from the bottom of the part of [view] that shows. */
    private fun dragUp(view: View) {
        // Only the part of the list that shows is used, so the start point falls inside the list
        // even when the list runs past the screen.
        val shown = Rect().also { view.getGlobalVisibleRect(it) }
        val x = shown.exactCenterX()
        // The finger starts 20 px above that visible bottom, so the down event lands inside the
        // list.
        val y = shown.bottom - 20f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // There are 20 moves of 50 px, 16 ms apart, so the finger is 1000 px higher after 320 ms.
        for (step in 1..20) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16L, MotionEvent.ACTION_MOVE, x, y - step * 50, 0))
        }
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, x, y - 1000, 0))
        // A second of app time lets the scroll settle and any page the list asks for arrive.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * This is the label used in failure messages. It is the id's entry name when the view has an
     * id, otherwise the class's simple name, followed by the text a TextView shows.
     */
    private fun name(view: View) = (if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName) +
        ((view as? TextView)?.text?.let { " '$it'" } ?: "")

    /**
     * A view fits when it is shown, has a nonzero size, and its window rectangle lies within the
     * root view's width and height.
     */
    private fun assertOnScreen(view: View) {
        assertTrue("${name(view)} is not shown", view.isShown)
        assertTrue("${name(view)} is ${view.width} x ${view.height} px", view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        assertTrue("${name(view)} at ${at.toList()} is off the ${root.width} x ${root.height} px screen",
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height)
    }

    /** Every control and text that shows on [root] outside scrolling lists has a size and lies on the screen. */
    private fun assertFits(root: View) {
        // Hidden subtrees are skipped whole, so views on a page that is not shown are never
        // required to fit.
        if (!root.isShown) return
        // Only clickable views, edit fields and non-empty texts are checked. Other views are only
        // walked into.
        val control = root.hasOnClickListeners() || root is EditText || (root is TextView && root.text.isNotEmpty())
        if (control) assertOnScreen(root)
        // Scrolling containers are not descended into, since their rows may lie off screen by
        // design. The container itself is still checked if it counts as a control.
        val scrolls = root is RecyclerView || root is ScrollView || root is NestedScrollView
        if (root is ViewGroup && !scrolls) (0 until root.childCount).forEach { assertFits(root.getChildAt(it)) }
    }

    /**
     * Child fragments are taken only from fragments that are added, and only one level deep.
     * Fragments a tab page or screen holds live in its child manager.
     */
    private fun MainActivity.fragments(): List<Fragment> =
        supportFragmentManager.fragments.flatMap { listOf(it) + if (it.isAdded) it.childFragmentManager.fragments else emptyList() }

    private inline fun <reified T : Fragment> MainActivity.opened(): T {
        // The wait holds until a fragment of type T has a view that is shown, not merely until the
        // fragment is added.
        waitFor("${T::class.simpleName}") { fragments().filterIsInstance<T>().firstOrNull()?.view?.isShown == true }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The fragment is looked up again after the one-second idle, and the view checked is the
        // one it holds then.
        return fragments().filterIsInstance<T>().first().also { assertFits(it.requireView()) }
    }

    /** The dialog of type T among [candidates] once it shows, after checking that it fits. */
    private inline fun <reified T : DialogFragment> shownDialog(crossinline candidates: () -> List<Fragment>): T {
        // The candidates are re-read on each poll, so a dialog added after this call is still
        // found.
        val shown = { candidates().filterIsInstance<T>().firstOrNull() }
        waitFor("${T::class.simpleName}") { shown()?.dialog?.isShowing == true }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The dialog's own window is checked, since a dialog is drawn in a window separate from
        // the activity's.
        return shown()!!.also { assertFits(it.dialog!!.window!!.decorView) }
    }

    private inline fun <reified T : DialogFragment> MainActivity.dialog(): T = shownDialog { fragments() }

    /** The dialog of type T that [this] screen (or one it holds) shows. */
    private inline fun <reified T : DialogFragment> Fragment.dialog(): T =
        shownDialog { parentFragmentManager.fragments + childFragmentManager.fragments }

    /**
     * Robolectric does not start activities itself. This takes the intent the activity last
     * started (taking it off the queue), builds the class it names with that intent, and runs it
     * through setup.
     */
    private fun started(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
    }

    /** The view the code knows as [field] in the binding of [root] (a screen's or a row's view). */
    private fun bound(root: View, field: String): View {
        // The generated binding's public field is read by name. A name the binding lacks throws
        // NoSuchFieldException rather than returning null.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(root)!!
        return binding.javaClass.getField(field).get(binding) as View
    }

    private fun bound(fragment: Fragment, field: String) = bound(fragment.requireView(), field)

    @Test
    fun screensWithinThreeTouchesOfTheStartFitThePhoneAndTakeTheirTouches() {
        // launchToHome returns only once Home lists at least one ringtone.
        val main = AppHost.launchToHome()
        val screen = main.window.decorView
        val home = DataBindingUtil.getBinding<HomeBinding>(AppHost.home(main)!!.requireView())!!
        assertFits(screen)
        // Home's list, drawn up by the finger, brings its last row on screen above the tabs.
        val rows = home.listView
        // Each poll drags once and then checks. Rows loaded during the drags raise the item count,
        // so the wait ends only when the last row of the full list is visible.
        waitFor("the end of Home's list") {
            dragUp(rows)
            (rows.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == rows.adapter!!.itemCount - 1
        }
        assertOnScreen(rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1)!!.itemView)
        // back takes the list to its top again, header and all
        main.onBackPressed()
        // Two seconds let the scroll back to the top finish, so the featured list's first card is
        // on screen again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        tap(home.featuredList.getChildAt(0))
        tap(bound(main.opened<CollectionDetailFragment>(), "backImage"))
        // Home's header is touched only after the collection screen has left the fragment list.
        waitFor("Home") { main.fragments().none { it is CollectionDetailFragment } }
        tap(home.headerImage)
        // The header image starts the purchase screen, which this test then builds from the
        // intent.
        val purchase = started(main)
        assertFits(purchase.window.decorView)
        tap((purchase as IapHomeTryFreeActivity).binding.iconStart)
        // Its start icon closes the purchase screen.
        assertTrue(purchase.isFinishing)
        // a ringtone's page: download it, then set it as the ringtone from the set-as choices
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // Touching the first row's label opens that ringtone's page.
        tap(bound(rows.getChildAt(0), "labelText"))
        val detail = started(main) as DetailActivity
        val page = detail.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().first()
        assertFits(detail.window.decorView)
        tap(bound(page, "downloadIcon"))
        // The set-as icon appears only once the download is done.
        waitFor("the set-as icon") { bound(page, "menuIcon").isShown }
        tap(bound(page, "menuIcon"))
        // The set-as choices come first. Its call choice then leads to a second dialog, whose
        // apply button is touched.
        tap(bound(page.dialog<ReminderOptionsDialog>(), "tvSetCall"))
        tap(bound(page.dialog<NativeAdDialog>(), "btnApply"))
        tap(bound(page, "closeIcon"))
        assertTrue(detail.isFinishing)

        val pager = screen.findViewById<ViewPager2>(R.id.viewPager)!!
        tap(screen.findViewById<View>(R.id.tab_collection)!!)
        // The tab must have moved the pager to page 1, with Collection as the second page.
        assertEquals(1, pager.currentItem)
        assertFits(screen)
        val categories = screen.findViewById<RecyclerView>(R.id.category_list)!!
        // The categories list is filled after the tab shows, so the wait comes before the touch.
        waitFor("the categories") { categories.childCount > 0 }
        tap(categories.getChildAt(0))
        tap(bound(main.opened<CategoryDetailFragment>(), "backImage"))

        tap(screen.findViewById<View>(R.id.tab_search)!!)
        assertEquals(2, pager.currentItem)
        val search = main.opened<SearchFragment>()
        // The first RecyclerView in layout order on the Search screen is taken as the trending
        // chips.
        val chips = MainScreenHost.viewsOf<RecyclerView>(search.requireView()).first()
        waitFor("the trending chips") { chips.childCount > 0 }
        tap(bound(chips.getChildAt(0), "textKey"))
        main.opened<SearchResultFragment>()
        // Back leaves the result screen before the Profile tab is touched.
        main.onBackPressed()

        tap(screen.findViewById<View>(R.id.tab_profile)!!)
        assertEquals(3, pager.currentItem)
        val profile = main.opened<ProfileFragment>()
        // Each Profile row opens a screen whose own back or close control returns to Profile
        // before the next row is touched.
        tap(bound(profile, "rowTwo"))
        tap(bound(main.opened<MyListFragment>(), "btnBack"))
        tap(bound(profile, "rowThree"))
        tap(bound(main.opened<PolicyFragment>(), "iconImage"))
        tap(bound(profile, "rowFour"))
        tap(bound(main.opened<RequestRingFragment>(), "closeButton"))
        tap(bound(profile, "rowFive"))
        // The fifth row shows a ConfirmDialog, and its title is touched.
        tap(bound(main.dialog<ConfirmDialog>(), "titleText"))
        tap(bound(profile, "valueText"))
        // The value text starts sign-in, which is checked by the started intent's action.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", shadowOf(main).nextStartedActivity.action)

        tap(screen.findViewById<View>(R.id.tab_home)!!)
        // Home's list is already at its top, so back shows the exit ConfirmDialog.
        main.onBackPressed()
        tap(bound(main.dialog<ConfirmDialog>(), "titleText"))
        // Touching the dialog's title leaves the app running.
        assertFalse(main.isFinishing)
    }
}
