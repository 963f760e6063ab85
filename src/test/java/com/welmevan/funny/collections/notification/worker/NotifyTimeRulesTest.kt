/*
 * Checks three notification workers' time rules against the real clock. Each computed time must
 * fall on its required weekday or day offset, lie ahead of now and land within hours 8 to 22.
 */
package com.welmevan.funny.collections.notification.worker

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NotifyTimeRulesTest {
    @Test
    fun nextSaturdayIsAheadWithinAWeekInDaytimeAndSkipsTodayFromOpenApp() {
        // Both modes must meet the same rules; only the open-app mode must also land after today.
        for (fromOpenApp in listOf(true, false)) {
            val now = LocalDateTime.now()
            val next = SaturdayNotifyWorker.computeNextSaturday(fromOpenApp)
            assertEquals(DayOfWeek.SATURDAY, next.dayOfWeek)
            assertTrue(next.isAfter(now))
            assertTrue(next.hour in 8..22)
            assertTrue(!next.toLocalDate().isAfter(now.toLocalDate().plusDays(7)))
            if (fromOpenApp) assertTrue(next.toLocalDate().isAfter(now.toLocalDate()))
        }
    }

    @Test
    fun vipReminderComesTwoDaysLaterInDaytime() {
        val now = LocalDateTime.now()
        val next = NotifyRemindByVipWorker.nextNotifyTime()
        assertEquals(LocalDate.now().plusDays(2), next.toLocalDate())
        assertTrue(next.hour in 8..22)
        // Outside the daytime window the reminder moves to 8 o'clock; inside it, the current hour
        // is kept.
        if (now.hour in 8..22) assertEquals(now.hour, next.hour) else assertEquals(8, next.hour)
    }

    @Test
    fun weekReminderFallsOnTheNextSameWeekdayInDaytime() {
        // 23:30 lies past the window, so the hour is pulled to 8 while the minute 30 is kept.
        val next = NotifyAfter7dSetRingtoneWorker.computeNextWeekTime(DayOfWeek.MONDAY, 23, 30)
        assertEquals(DayOfWeek.MONDAY, next.dayOfWeek)
        assertTrue(next.toLocalDate().isAfter(LocalDate.now()))
        assertTrue(!next.toLocalDate().isAfter(LocalDate.now().plusDays(7)))
        assertEquals(8, next.hour)
        assertEquals(30, next.minute)
    }
}
