/*
 * Shows ErrorDialogFragment with a listener that records its calls. It checks the log-out message,
 * the confirm label and a visible no button with its label. It then clicks confirm and then
 * cancel, and expects each callback exactly once, in click order.
 */
package app.prompt

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.welmevan.funny.collections.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ErrorDialogFragmentTest {

    @Test
    fun logOutDialogShowsItsTextsAndConfirmReachesTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val dialog = ErrorDialogFragment.newInstance(object : ErrorDialogFragment.ErrorDialogListener {
            override fun onConfirm(dialog: DialogFragment) { calls += "confirm" }
            override fun onCancel(dialog: DialogFragment) { calls += "cancel" }
        })
        dialog.show(activity.supportFragmentManager, "log_out")
        // Idling the main looper commits the show, so requireView and requireDialog succeed.
        ShadowLooper.idleMainLooper()

        val root = dialog.requireView()
        val confirm = root.findViewById<TextView>(R.id.subtitle_text)!!
        val cancel = root.findViewById<TextView>(R.id.btn_no)!!
        assertTrue(dialog.requireDialog().isShowing)
        assertEquals(activity.getString(R.string.logOutMessage), root.findViewById<TextView>(R.id.value_text)!!.text.toString())
        assertEquals(activity.getString(R.string.logOutConfirm), confirm.text.toString())
        assertEquals(View.VISIBLE, cancel.visibility)
        assertEquals(activity.getString(R.string.noButtonLabel), cancel.text.toString())

        // The looper is not idled between the two clicks, so both views still take a click. The
        // list proves only the callbacks and their order.
        confirm.performClick()
        cancel.performClick()
        assertEquals(listOf("confirm", "cancel"), calls)
    }
}
