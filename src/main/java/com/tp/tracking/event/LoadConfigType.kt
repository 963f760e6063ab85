/*
 * Outcome of a config load: DONE maps to 1, FAIL to 0.
 */
package com.tp.tracking.event

enum class LoadConfigType(val value: Int) {
    DONE(1),
    FAIL(0);

    companion object {
        fun getValue(status: LoadConfigType): Int {
            return status.value
        }
    }
}
