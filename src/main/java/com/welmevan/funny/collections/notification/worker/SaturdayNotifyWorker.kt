package com.welmevan.funny.collections.notification.worker

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import com.pelvoria.popular.freerings.notification.util.NotifyTimeAdjuster
import com.welmevan.funny.collections.R
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters

/** A weekly reminder on Saturdays, at the time of day the app was opened. */
class SaturdayNotifyWorker(
    context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    override fun createNotification(): NotificationCompat.Builder? =
        buildNotification(R.string.notify_saturday_title, R.string.notify_saturday_text, "saturday")

    override fun scheduleWork() {
        enqueueAgain(computeNextSaturday(isFromOpenApp = false))
    }

    companion object {
        /**
         * The next Saturday at the current time of day, kept within daytime and always ahead of
         * now. When the app was just opened, today is skipped even on a Saturday.
         */
        fun computeNextSaturday(isFromOpenApp: Boolean): LocalDateTime {
            val now = LocalDateTime.now()
            val adjuster = if (isFromOpenApp) {
                TemporalAdjusters.next(DayOfWeek.SATURDAY)
            } else {
                TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY)
            }
            val target = NotifyTimeAdjuster.clampToDaytime(now.with(adjuster))
            return if (target.isAfter(now)) target else target.plusWeeks(1)
        }
    }
}
