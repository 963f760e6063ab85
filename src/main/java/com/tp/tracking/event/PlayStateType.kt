/*
 * Play states reported by their value; NULL's null value makes toBundle omit tp_play_state.
 */
package com.tp.tracking.event

enum class PlayStateType(val value: String?) {
    NULL(null),
    NOT_START("not_start"),
    FAILED("failed");

    companion object {
        fun getValue(playStateType: PlayStateType) = playStateType.value
    }
}
