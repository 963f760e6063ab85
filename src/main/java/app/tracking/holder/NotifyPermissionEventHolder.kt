/*
 * Single shared holder of the NotifyPermissionProcessEvent being filled; after release(),
 * getEvent() builds a fresh one through NotifyPermissionProcessEvent.create().
 */
package app.tracking.holder

import com.tp.tracking.event.NotifyPermissionProcessEvent

class NotifyPermissionEventHolder private constructor() : EventHolder<NotifyPermissionProcessEvent>({ NotifyPermissionProcessEvent.create() }) {
    companion object {
        private val instance = NotifyPermissionEventHolder()

        fun getInstance(): NotifyPermissionEventHolder = instance
    }
}
