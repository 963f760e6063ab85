/*
 * Flags whether a download was the first one, stored as 1 or 0.
 */
package com.tp.tracking.event

/**
 * after first download
 */
enum class FirstDownType(val value: Int) {
    FIRST_DOWN(1),
    NOT_FIRST_DOWN(0);

    companion object {
        fun getValue(firstDown: FirstDownType) = firstDown.value
    }
}
