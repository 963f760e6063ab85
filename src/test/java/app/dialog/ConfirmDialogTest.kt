/*
 * Opens a ConfirmDialog twice in a Robolectric activity. The first time it checks the caption and
 * both button labels, then cancels. The second time it confirms. Only the confirm should reach the
 * listener, and it should report true.
 */
package app.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welmevan.funny.collections.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    @Test
    fun resetDialogShowsItsTitleConfirmReportsTrueAndCancelClosesSilently() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        // Each call builds a new dialog whose listener appends to the shared answers list. Idling
        // the main looper lets the show commit before any view is read.
        fun open(): ConfirmDialog {
            val dialog = ConfirmDialog.newInstance(activity.getString(R.string.reset_ringtone_confirm))
            dialog.setOnConfirmListener { answers += it }
            dialog.show(activity.supportFragmentManager, "DeleteRingDialog")
            ShadowLooper.idleMainLooper()
            return dialog
        }

        val cancelled = open()
        assertTrue(cancelled.requireDialog().isShowing)
        val root = cancelled.requireView()
        assertEquals(activity.getString(R.string.reset_ringtone_confirm), root.findViewById<TextView>(R.id.itemCaption)!!.text.toString())
        // The itemTitle view holds the no label and itemSubtitle holds the yes label. Clicking the
        // no label must close the dialog without adding an answer.
        val cancel = root.findViewById<TextView>(R.id.itemTitle)!!
        assertEquals(activity.getString(R.string.button_yes), root.findViewById<TextView>(R.id.itemSubtitle)!!.text.toString())
        assertEquals(activity.getString(R.string.noButtonLabel), cancel.text.toString())
        cancel.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(cancelled.isAdded)
        assertEquals(emptyList<Boolean>(), answers)

        // The list is still empty at this point, so a single true proves that only the confirm
        // click answered.
        val confirmed = open()
        confirmed.requireView().findViewById<TextView>(R.id.itemSubtitle)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(confirmed.isAdded)
        assertEquals(listOf(true), answers)
    }
}
