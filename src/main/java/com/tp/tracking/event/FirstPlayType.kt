/*
 * Flags whether a play was the first one, stored as 1 or 0.
 */
package com.tp.tracking.event

/**
 * after first play
 */
enum class FirstPlayType(val value: Int) {
    FIRST_PLAY(1),
    NOT_FIRST_PLAY(0);

    companion object {
        fun getValue(firstPlayType: FirstPlayType) = firstPlayType.value
    }
}
