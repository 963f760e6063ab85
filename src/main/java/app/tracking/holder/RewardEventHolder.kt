/*
 * Single shared holder of the RewardAdProcessEvent being filled; getEvent() creates one again
 * after each release().
 */
package app.tracking.holder

import com.tp.tracking.event.RewardAdProcessEvent

class RewardEventHolder private constructor() : EventHolder<RewardAdProcessEvent>({ RewardAdProcessEvent.create() }) {
    companion object {
        private val instance = RewardEventHolder()

        fun getInstance(): RewardEventHolder = instance
    }
}
