/*
 * An autocomplete text field that postpones suggestion filtering through a Handler, so each new
 * request cancels the pending one and only the latest text gets filtered once the delay passes.
 * Gaining focus with an adapter set also starts a filter run. Each key-down is passed, with the
 * current text, to an optional listener. The drop-down background is made transparent.
 */
package com.welmevan.funny.collections.ui.search

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.welmevan.funny.collections.R
import events.KeyEventListener
import events.TextKeyEvent

class SearchView constructor(context: Context?, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context!!, attrs) {
    private var eventListener: KeyEventListener<KeyEvent>? = null
    private var autoCompleteDelay = 100

    /**
     * Each message carries the key code in arg1 and the text in obj, and this hands them to the
     * superclass filter once the delay has passed.
     */
    private val filterHandler: Handler = object : Handler() {
        override fun handleMessage(message: Message) {
            dispatchFiltering(message.obj as CharSequence, message.arg1)
        }
    }

    // Debounces filtering: only the last request within autoCompleteDelay ms is run.
    override fun performFiltering(text: CharSequence, keyCode: Int) {
        // Removing the queued message first means three keystrokes 50 ms apart, with a 100 ms
        // delay, give one filter run, 100 ms after the last keystroke.
        filterHandler.removeMessages(WHAT_FILTER)
        filterHandler.sendMessageDelayed(
            filterHandler.obtainMessage(
                WHAT_FILTER,
                keyCode,
                0,
                text
            ), autoCompleteDelay.toLong()
        )
    }

    private fun dispatchFiltering(text: CharSequence, keyCode: Int) {
        // Calling super here keeps the delayed run from re-entering the override and scheduling
        // itself again.
        super.performFiltering(text, keyCode)
    }

    /**
     * Text of any length, empty included, is filtered, so focusing an empty field can still show
     * suggestions.
     */
    override fun enoughToFilter(): Boolean = true

    override fun onFilterComplete(count: Int) {
        super.onFilterComplete(count)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused && adapter != null) {
            performFiltering(text, 0)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (eventListener != null) {
            // The listener gets the text as it stands before the superclass handles this key.
            eventListener?.onEvent(TextKeyEvent(text.toString(), event))
        }

        return super.onKeyDown(keyCode, event)
    }

    fun setAutoCompleteDelay(delay: Int) {
        // Only filter requests scheduled after this call use the new delay.
        autoCompleteDelay = delay
    }

    fun setEventListener(listener: KeyEventListener<KeyEvent>?) {
        eventListener = listener
    }

    companion object {
        private const val WHAT_FILTER = 101220
    }

    init {
        setDropDownBackgroundResource(R.color.transparent)
    }
}
