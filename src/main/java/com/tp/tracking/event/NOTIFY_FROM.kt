/*
 * Maps a notification's source to its reported string, online or offline.
 */
package com.tp.tracking.event

enum class NOTIFY_FROM(val value: String) {
    ONLINE("online"), OFFLINE("offline");

    companion object {
        fun getValue(from: NOTIFY_FROM): String {
            return from.value
        }
    }
}
