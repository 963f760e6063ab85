package com.welmevan.funny.collections.notification.worker

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.R
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/** Reminds of the app ten minutes after it was used; at most once a day, never at night. */
class NotifyAfter10mWorker(
    context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    override fun createNotification(): NotificationCompat.Builder? =
        buildNotification(R.string.notify_after_10m_title, R.string.notify_after_10m_text, "notify_after_10m")
            ?.also { MainApplication.instance.appPreferencesHelper.lastPushNotify10m = System.currentTimeMillis() }

    override fun scheduleWork() {
        // Scheduled again only by the next use of the app
    }

    companion object {
        /** Ten minutes from now; null at night (outside 8 to 22) or when one was posted today. */
        fun nextNotifyTime(): LocalDateTime? {
            val next = LocalDateTime.now().plusMinutes(10)
            val lastPush = MainApplication.instance.appPreferencesHelper.lastPushNotify10m
            val lastPushDate = Instant.ofEpochMilli(lastPush).atZone(ZoneId.systemDefault()).toLocalDate()
            if (next.hour !in 8..22 || lastPushDate == LocalDate.now()) return null
            return next
        }
    }
}
