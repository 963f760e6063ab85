/*
 * Drives the account flow end to end under Robolectric: signing in from the profile tab, opening
 * the account screen, and deleting the account from a confirm dialog that survives a rotation. The
 * app talks to a local test server whose recorded requests serverUsers reads. Each step waits for
 * UI or server state with waitFor, apart from one real sleep where nothing visible changes. Views
 * are fetched again after the activity is recreated, since the old ones belong to the destroyed
 * activity.
 */
package account

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.test.platform.app.InstrumentationRegistry
import app.billing4.BillingManager
import app.binding.AbstractDetailBinding
import app.binding.FragmentInfoAccountBinding
import app.binding.SettingsBaseBinding
import app.dialog.DeleteAccountDialog
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import profile.ProfileFragment
import java.util.concurrent.TimeUnit

/** Sign-in from Profile, the account screen and deleting the account on the subscription server. */
@RunWith(RobolectricTestRunner::class)
class InfoAccountFragmentTest {
    /**
     * Fetches the server's record and keeps the text from the "users" key up to the first closing
     * bracket, so contains() checks only that list.
     */
    private fun serverUsers(): String = URL(MainScreenHost.server.baseUrl() + "_recorded").readText().substringAfter("\"users\"").substringBefore("]")

    /** A finger's tap (performClick would call the listener of a disabled view too). */
    private fun tap(view: View) {
        // Down and up share one timestamp at (1,1), so the view sees a complete tap.
        // dispatchTouchEvent goes through the view's enabled check, and the click posted on
        // ACTION_UP runs only once the main looper is idled.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 1f, 1f, 0))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun signInLinksTheAccountWhichTheAccountScreenShowsAndDeleteOnceAgreedRemovesAndLogsOut() {
        val main = MainScreenHost.launch()
        MainScreenHost.selectTab(main, 3)
        val profile = main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().first()
        val label = DataBindingUtil.getBinding<SettingsBaseBinding>(profile.requireView())!!.valueText
        assertEquals(main.getString(R.string.sign_in), label.text)

        // The Google sign-in screen opens over the app; the user picks the device's account and comes back.
        label.performClick()
        // Takes the intent the click started, so its result can be delivered back to that same
        // request.
        val signInScreen = shadowOf(main).nextStartedActivityForResult
        // Pause, then result, then resume mirrors returning from another activity. performResume
        // is reached by reflection with its (boolean, String) parameters.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        shadowOf(main).receiveResult(signInScreen.intent, Activity.RESULT_OK, Intent())
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "signed in"))
        waitFor("the account to be linked on the server") { label.text == main.getString(R.string.manage_account) }
        assertTrue(serverUsers().contains("local.user@example.com"))
        // Linking an account alone does not make the user premium.
        assertFalse(BillingManager.getInstance().isPremiumUser())

        // Advances the main looper clock by a second and runs what became due, so tasks queued by
        // the sign-in settle before the next click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        label.performClick()
        waitFor("the account screen") { main.supportFragmentManager.fragments.any { it is InfoAccountFragment && it.view != null } }
        val screen = main.supportFragmentManager.fragments.filterIsInstance<InfoAccountFragment>().first()
        val binding = DataBindingUtil.getBinding<FragmentInfoAccountBinding>(screen.requireView())!!
        assertEquals("local.user@example.com", binding.tvAccountEmail.text.toString())
        // A non-null history means the server's answer reached the shared view model. Only then
        // does the hidden subscription block reflect the server.
        waitFor("the server's purchase history") { screen.sharedViewModel().getPurchaseHistory().value != null }
        assertEquals(View.GONE, binding.layoutInfoAccount.visibility)  // no subscription

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        binding.btnDeleteAccount.performClick()
        waitFor("DeleteAccountDialog") { screen.childFragmentManager.findFragmentByTag("DialogConfirmDeleteAccount")?.view != null }
        // the device turns with the dialog open: it comes back as the delete dialog, still wired to delete
        val turned = MainScreenHost.controller.recreate().get()
        val turnedScreen = turned.supportFragmentManager.fragments.filterIsInstance<InfoAccountFragment>().first()
        // The fragment restored under this tag must still be a DeleteAccountDialog, or the cast
        // throws.
        val dialog = turnedScreen.childFragmentManager.findFragmentByTag("DialogConfirmDeleteAccount") as DeleteAccountDialog
        val dialogBinding = DataBindingUtil.getBinding<AbstractDetailBinding>(dialog.requireView())!!
        assertEquals(main.getString(R.string.button_delete_enabled), dialogBinding.btnYes.text)
        tap(dialogBinding.btnYes)  // before agreeing, Delete does nothing
        // A real second lets any request the tap might have fired reach the server before the
        // check below.
        Thread.sleep(1_000)
        assertTrue(serverUsers().contains("local.user@example.com"))
        dialogBinding.bodyLayout.performClick()  // agrees to the notes
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Once agreed, the same tap deletes. Completion is seen through the signed-out account,
        // the toast and the server's user list.
        tap(dialogBinding.btnYes)
        waitFor("the logout") { BillingManager.getInstance().signedInAccount.value == null }
        assertTrue(ShadowToast.showedToast(main.getString(R.string.delete_account_success)))
        assertFalse(serverUsers().contains("local.user@example.com"))
        // Looked up on the recreated activity, whose profile tab must be back to Sign in.
        val profileLabel = DataBindingUtil.getBinding<SettingsBaseBinding>(turned.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().first().requireView())!!.valueText
        assertEquals(main.getString(R.string.sign_in), profileLabel.text)
    }
}
