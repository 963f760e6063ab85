package app.tracking.holder

import com.tp.tracking.event.ProcessEvent

/**
 * Holds the event one send is filling. release() drops it, so the next send starts from a new
 * event and no value of an earlier send is carried over.
 */
open class EventHolder<E : ProcessEvent>(private val create: () -> E) {
    private var event: E? = null

    @Synchronized
    fun getEvent(): E = event ?: create().also { event = it }

    @Synchronized
    fun release() {
        event = null
    }
}
