/*
 * Checks clampToDaytime on a single date. 23:45 and 7:10 move to 8 o'clock with their minutes
 * kept, while 8:00 and 22:59 stay unchanged.
 */
package com.pelvoria.popular.freerings.notification.util

import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class NotifyTimeAdjusterTest {
    private fun at(hour: Int, minute: Int) = LocalDateTime.of(2024, 3, 9, hour, minute)

    @Test
    fun nightHoursMoveTo8OnTheSameDateAndDaytimeStays() {
        assertEquals(at(8, 45), NotifyTimeAdjuster.clampToDaytime(at(23, 45)))
        assertEquals(at(8, 10), NotifyTimeAdjuster.clampToDaytime(at(7, 10)))
        assertEquals(at(8, 0), NotifyTimeAdjuster.clampToDaytime(at(8, 0)))
        assertEquals(at(22, 59), NotifyTimeAdjuster.clampToDaytime(at(22, 59)))
    }
}
