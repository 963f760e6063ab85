/*
 * Shows LoadingDialog, then pauses and resumes its activity before the main looper has run. It
 * then advances the looper clock by eight seconds and expects two things: the timeout callback has
 * fired, and the dialog is gone from its tag.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {

    @Test
    fun overlayPausedBeforeItsFirstTickStillTimesOutAndCloses() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragments = screen.get().supportFragmentManager
        var timedOut = false
        LoadingDialog.show(fragments) { timedOut = true }
        // Commits the show now, so that the pause and resume act on a dialog that is already
        // added.
        fragments.executePendingTransactions()
        screen.pause().resume()

        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        assertTrue(timedOut)
        assertNull(fragments.findFragmentByTag("AdsLoadingDialog"))
    }
}
