package com.pelvoria.popular.freerings.notification.util

import java.time.LocalDateTime

/** Utilities for adjusting dates/times to fit notification scheduling constraints. */
internal object NotifyTimeAdjuster {

    /**
     * Keeps [time] within the daytime hours 8 to 22.
     * If the hour is outside this range, the hour is set to 8.
     */
    fun clampToDaytime(time: LocalDateTime): LocalDateTime {
        var result = time
        val h = result.hour
        // The range is inclusive, so 22:59 is kept as is.
        if (h !in 8..22) {
            // Only the hour changes, so 23:45 becomes 08:45 on the same date.
            result = result.withHour(8)
        }
        return result
    }
}
