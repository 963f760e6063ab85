/*
 * Maps notification actions to the strings reported for them, read through value or getValue.
 */
package com.tp.tracking.event

enum class NOTIFY_ACTION(val value: String) {
    OPENNTF("opened"), SENDNTF("sended"), RECEIVENTF("received");

    companion object {
        fun getValue(action: NOTIFY_ACTION): String {
            return action.value
        }
    }
}
