/*
 * Single shared holder of the PlayProcessEvent being filled, recreated by getEvent() after each
 * release().
 */
package app.tracking.holder

import com.tp.tracking.event.PlayProcessEvent

class PlayEventHolder private constructor() : EventHolder<PlayProcessEvent>({ PlayProcessEvent.create() }) {
    companion object {
        private val instance = PlayEventHolder()

        fun getInstance(): PlayEventHolder = instance
    }
}
