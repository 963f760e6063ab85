/*
 * Single shared holder of the SettingProcessEvent being filled; getEvent() creates one again after
 * each release().
 */
package app.tracking.holder

import com.tp.tracking.event.SettingProcessEvent

class SettingEventHolder private constructor() : EventHolder<SettingProcessEvent>({ SettingProcessEvent.create() }) {
    companion object {
        private val instance = SettingEventHolder()

        fun getInstance(): SettingEventHolder = instance
    }
}
