/*
 * Maps online or offline state to the integer 1 or 0.
 */
package com.tp.tracking.event

enum class OnlineType(val value: Int) {
    ONLINE(1), OFFLINE(0);

    companion object {
        fun getValue(isOnline: OnlineType): Int {
            return isOnline.value
        }
    }
}
