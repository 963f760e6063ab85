package app.ringtone.util

import android.os.SystemClock
import android.view.View

fun View.click(action: (View) -> Unit) {
    setOnClickListener(action)
}

/**
 * Like click, but a second tap within 500 ms of the last handled one is ignored, so a double tap
 * does not open a screen twice.
 */
fun View.clicks(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < 500) return@setOnClickListener
        lastClick = now
        action(it)
    }
}

/**
 * The Java-style entry to the same two listeners, as the dialogs and adapters call them.
 */
object ClickUtils {
    fun setOnClick(view: View, action: (View) -> Unit) = view.click(action)

    fun setOnSafeClickListener(view: View, action: (View) -> Unit) = view.clicks(action)
}

/** Extension forms of the same two listeners, as the dialogs and fragments call them. */
fun View.setOnClick(action: (View) -> Unit) = click(action)

fun View.setOnSingleClickListener(action: (View) -> Unit) = clicks(action)
