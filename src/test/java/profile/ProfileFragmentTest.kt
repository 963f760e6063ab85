/*
 * Runs the Profile tab, the fourth page of the main screen (index 3), under Robolectric. Each test
 * launches the main activity, takes the data binding of the ProfileFragment's view and clicks a
 * row, then polls the activity's fragment manager until the screen that row opens has a view.
 * State passes between the app and the test through MainApplication.instance: the notification
 * preference, and the ringDao rows inserted before My list opens and read back after a delete.
 * Confirm dialogs are looked up among the activity's fragments and their child fragments.
 */
package profile

import android.media.RingtoneManager
import androidx.databinding.DataBindingUtil
import app.binding.BaseListItemBinding
import app.binding.SimpleItemBaseBinding
import app.dialog.ConfirmDialog
import app.binding.RecyclerBaseBinding
import app.binding.SettingsBaseBinding
import app.mylist.MyListFragment
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.ui.main.MainActivity
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import policy.PolicyFragment
import telrilin.RequestRingFragment

/** The Profile tab's rows, and My list and Policy that two of them open. */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    /**
     * The !! fails the test at once if the Profile view was not inflated through data binding.
     */
    private fun openProfile(): Pair<MainActivity, SettingsBaseBinding> {
        val main = MainScreenHost.launch()
        MainScreenHost.selectTab(main, 3)
        val profile = main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().first()
        return main to DataBindingUtil.getBinding<SettingsBaseBinding>(profile.requireView())!!
    }

    // the rows add their screens under a back stack name, with no tag
    private inline fun <reified T : androidx.fragment.app.Fragment> MainActivity.opened(what: String): T {
        // Matches by type rather than taking the top fragment, so it still finds its screen when
        // rows clicked earlier have put other screens on the stack.
        waitFor(what) { supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view != null }
        return supportFragmentManager.fragments.filterIsInstance<T>().first()
    }

    @Test
    fun rowsOpenTheirScreensAndTheSwitchIsStored() {
        val (main, binding) = openProfile()
        // Rows four, three and two are clicked in turn on the same binding, so each later row must
        // still respond with earlier screens open.
        binding.rowFour.performClick()
        main.opened<RequestRingFragment>("request_ring")
        binding.rowThree.performClick()
        main.opened<PolicyFragment>("policy")
        binding.rowTwo.performClick()
        main.opened<MyListFragment>("my_list")

        // The value is read before the click, so the check holds whatever an earlier run stored:
        // for example, false before the click must give true after it.
        val stored = MainApplication.instance.appPreferencesHelper.isShowNotification
        binding.toggleSwitch.performClick()
        assertEquals(!stored, MainApplication.instance.appPreferencesHelper.isShowNotification)
    }

    @Test
    fun myListShowsTheStoredFavouritesAndItsEmptyStateLeadsHome() {
        val (main, binding) = openProfile()
        // The favourite is inserted straight into the DAO before row two is clicked, and it is the
        // only row this test adds.
        val favourite = Ringtone("105", "Cat Meow Melody", "").apply { favorite = 1 }
        runBlocking { MainApplication.instance.ringDao.insert(favourite) }
        binding.rowTwo.performClick()
        val myList = DataBindingUtil.getBinding<RecyclerBaseBinding>(main.opened<MyListFragment>("my_list").requireView())!!

        myList.textFavorited.performClick()
        waitFor("the favourite") { myList.itemList.adapter!!.itemCount == 1 }
        // With only a favourite stored, the test expects the Downloaded tab to be empty and to
        // show btnExplorer as its empty state.
        myList.textDownloaded.performClick()
        waitFor("the empty downloaded tab") { myList.btnExplorer.isShown }
        myList.btnExplorer.performClick()
        waitFor("Home") { main.supportFragmentManager.fragments.none { it is MyListFragment } }
        // Page 0 of the pager is Home.
        assertEquals(0, main.findViewById<androidx.viewpager2.widget.ViewPager2>(com.welmevan.funny.collections.R.id.viewPager)!!.currentItem)
    }

    @Test
    fun resetDefaultRingtonesRestoresTheFirstRunsSystemSoundsAfterConfirming() {
        // The URI built for each type ends in "1" followed by that type's constant. TYPE_RINGTONE
        // is 1, TYPE_NOTIFICATION is 2 and TYPE_ALARM is 4, which gives media/11, media/12 and
        // media/14.
        val types = listOf(RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM)
        // the device's own sounds when the app first runs
        for (type in types) RingtoneManager.setActualDefaultRingtoneUri(MainApplication.instance, type, android.net.Uri.parse("content://media/internal/audio/media/1$type"))
        val (main, binding) = openProfile()
        val other = android.net.Uri.parse("content://media/external/audio/media/99")
        // These are set after launch, so the reset has to restore the values stored before the app
        // ran, not these.
        for (type in types) RingtoneManager.setActualDefaultRingtoneUri(main, type, other)

        binding.rowFive.performClick()
        val dialog = main.dialog()
        // The dialog is open but not yet confirmed, so the ringtone is still the overriding one.
        assertEquals(other, RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE))
        // subtitleText is the view the tests tap to confirm the dialog.
        dialog.subtitleText.performClick()
        // Runs the work queued on the main looper so that the restore has happened before the
        // checks.
        ShadowLooper.idleMainLooper()
        for (type in types) assertEquals("content://media/internal/audio/media/1$type", RingtoneManager.getActualDefaultRingtoneUri(main, type).toString())
    }

    @Test
    fun myListDeletesADownloadAfterConfirming() {
        val (main, binding) = openProfile()
        // onlineRing = 0 makes the row one that the Downloaded tab is expected to list.
        val download = Ringtone("105", "Cat Meow Melody", "").apply { onlineRing = 0 }
        runBlocking { MainApplication.instance.ringDao.insert(download) }
        binding.rowTwo.performClick()
        val myList = DataBindingUtil.getBinding<RecyclerBaseBinding>(main.opened<MyListFragment>("my_list").requireView())!!
        // the Downloaded tab opens selected (and disabled: a tap on it would load the list twice)
        waitFor("the download") { myList.itemList.adapter!!.itemCount == 1 }
        // A RecyclerView binds no view holders until it is measured and laid out. Without this
        // step, findViewHolderForAdapterPosition(0) returns null.
        myList.itemList.measure(0, 0); myList.itemList.layout(0, 0, 1000, 2000)
        DataBindingUtil.getBinding<BaseListItemBinding>(myList.itemList.findViewHolderForAdapterPosition(0)!!.itemView)!!.iconDelete.performClick()

        main.dialog().subtitleText.performClick()
        waitFor("the row to go") { myList.itemList.adapter!!.itemCount == 0 }
        // The delete must reach the database, not just the adapter.
        assertEquals(null, runBlocking { MainApplication.instance.ringDao.getById("105") })
        assertTrue(myList.btnExplorer.isShown)
    }

    /** The ConfirmDialog shown under the tag both screens give it. */
    private fun MainActivity.dialog(): SimpleItemBaseBinding {
        // The lambda stores the dialog here, because waitFor only receives a Boolean. The search
        // goes one level deep into child fragment managers.
        var found: androidx.fragment.app.Fragment? = null
        waitFor("the confirm dialog") {
            found = (supportFragmentManager.fragments + supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
                .firstOrNull { it is ConfirmDialog && it.view != null }
            found != null
        }
        return DataBindingUtil.getBinding(found!!.requireView())!!
    }

    @Test
    fun policyShowsItsText() {
        val (main, binding) = openProfile()
        binding.rowThree.performClick()
        val policy = main.opened<PolicyFragment>("policy")
        val text = policy.requireView().findViewById<android.widget.TextView>(com.welmevan.funny.collections.R.id.policy_text)!!
        // The length check only proves that some text was loaded. It does not check the wording.
        assertTrue(text.text.length > 100)
    }
}
