package com.welmevan.funny.collections.notification.worker

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import com.pelvoria.popular.freerings.notification.util.NotifyTimeAdjuster
import com.welmevan.funny.collections.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters

/** Suggests a new ringtone a week after one was set. */
class NotifyAfter7dSetRingtoneWorker(
    context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    override fun createNotification(): NotificationCompat.Builder? =
        buildNotification(R.string.notify_after_7d_title, R.string.notify_after_7d_text, "notify_after_7d_setting_ringtone")

    override fun scheduleWork() {
        // Scheduled again only by the next ringtone that is set
    }

    companion object {
        /** The next [dayOfWeek] strictly after today at [hour]:[minute], kept within daytime. */
        fun computeNextWeekTime(dayOfWeek: DayOfWeek, hour: Int, minute: Int): LocalDateTime =
            NotifyTimeAdjuster.clampToDaytime(LocalDate.now().with(TemporalAdjusters.next(dayOfWeek)).atTime(hour, minute))
    }
}
