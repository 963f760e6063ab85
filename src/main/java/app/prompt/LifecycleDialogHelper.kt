/*
 * Shows a single reused BackExitDialog only while the observed lifecycle is resumed, tracking
 * resume and pause through annotated lifecycle callbacks and dismissing it on destroy. The dialog
 * is built lazily on the first show; shown blocks repeat shows, and the cancel listener clears it
 * so the dialog can appear again.
 */
package app.prompt

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LifecycleDialogHelper(private val context: Context) : LifecycleObserver {

    private var dialog: BackExitDialog? = null
    private var resumed = false
    private var shown = false

    fun setResumed(value: Boolean) {
        resumed = value
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        setResumed(false)
        hideDialog()
    }

    fun hideDialog() {
        if (shown) {
            shown = false
            dialog?.dismiss()
        }
    }

    fun showDialog() {
        // A call made while paused is dropped, not deferred until resume.
        if (resumed and !shown) {
            shown = true
            if (dialog == null) {
                dialog = BackExitDialog(context).apply {
                    setOnCancelListener { shown = false }
                }
            }
            dialog?.show()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        setResumed(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        setResumed(true)
    }
}
