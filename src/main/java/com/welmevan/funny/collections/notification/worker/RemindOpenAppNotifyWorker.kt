package com.welmevan.funny.collections.notification.worker

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.WorkerParameters
import com.pelvoria.popular.freerings.notification.util.NotifyTimeAdjuster
import com.welmevan.funny.collections.R
import java.time.LocalDateTime

/**
 * Reminds to open the app; the input "intervals" holds the days between reminders and
 * "interval_index" the one just used. After the last interval the chain ends until the app is
 * opened again.
 */
class RemindOpenAppNotifyWorker(
    context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    override fun createNotification(): NotificationCompat.Builder? =
        buildNotification(R.string.notify_remind_open_app_title, R.string.notify_remind_open_app_text, "remind_open_app")

    override fun scheduleWork() {
        val intervals = inputData.getLongArray("intervals") ?: return
        val index = inputData.getInt("interval_index", 0) + 1
        if (index >= intervals.size) return
        var next = LocalDateTime.now().plusDays(intervals[index])
        // Late-evening and early-morning times are moved to 8:00, as for the first reminder
        if (next.hour in 22..23) {
            next = next.plusDays(1).withHour(8).withMinute(0).withSecond(0)
        } else if (next.hour in 0..7) {
            next = next.withHour(8).withMinute(0).withSecond(0)
        }
        val data = Data.Builder()
            .putString("activity_name", inputData.getString("activity_name"))
            .putLongArray("intervals", intervals)
            .putInt("interval_index", index)
            .build()
        enqueueAgain(NotifyTimeAdjuster.clampToDaytime(next), data)
    }
}
