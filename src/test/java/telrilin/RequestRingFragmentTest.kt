/*
 * Opens the request form from row four of the Profile tab, fills it through its data binding and
 * submits it by clicking statusLabel. The result is checked on the catalogue server's in-memory
 * log of posts, not in the UI.
 */
package telrilin

import androidx.databinding.DataBindingUtil
import app.binding.AbstractFormBinding
import app.binding.SettingsBaseBinding
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import java.net.URL
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.ProfileFragment

/** Request a ringtone, from the Profile tab: the form posts to the server. */
@RunWith(RobolectricTestRunner::class)
class RequestRingFragmentTest {

    /**
     * GET /_recorded returns, as JSON, every post the server has recorded, with each request body
     * stored as a string.
     */
    private fun recorded() = URL(MainScreenHost.server.baseUrl() + "_recorded").readText()

    @Test
    fun formPostsTheRequestWithTheChosenTypeAndRefusesAnEmptyName() {
        val main = MainScreenHost.launch()
        MainScreenHost.selectTab(main, 3)
        val profile = main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().first()
        DataBindingUtil.getBinding<SettingsBaseBinding>(profile.requireView())!!.rowFour.performClick()
        val screen = { main.supportFragmentManager.fragments.filterIsInstance<RequestRingFragment>().firstOrNull() }
        waitFor("the request form") { screen()?.view != null }
        val form = DataBindingUtil.getBinding<AbstractFormBinding>(screen()!!.requireView())!!

        // Only the name is left empty, so the refusal can be due to that field alone.
        form.confirmLayout.editText!!.setText("fan@example.com")
        form.statusLabel.performClick()
        assertNotNull("an empty name is refused", form.nameLayout.error)
        // Nothing with the name may have reached the server yet.
        assertFalse(recorded().contains("Quack Symphony"))

        form.nameLayout.editText!!.setText("Quack Symphony")
        form.emailLayout.editText!!.setText("The Ducks")
        // the user picks "update a ringtone", then changes to "new ringtone": that choice is posted
        form.choiceSecond.performClick()
        form.choiceFirst.performClick()
        form.statusLabel.performClick()
        waitFor("the server to record the request") { recorded().contains("Quack Symphony") }
        assertTrue(recorded().contains("requirering"))
        // The body is nested as a JSON string, so its quotes arrive escaped. Removing the
        // backslashes lets the search find "type":"new".
        assertTrue(recorded().replace("\\\"", "\"").contains("\"type\":\"new\""))
    }
}
