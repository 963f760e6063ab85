/*
 * Builds a reminder notification that opens the named activity with a "#notificationsounds" action
 * extra. scheduleWork is empty, so this worker doesn't enqueue a follow-up itself, and
 * getWorkerName reports its class name. nextReminderTime gives callers a reminder time one hour
 * ahead, moved to 10:00 when that hour falls at night.
 */
package com.welmevan.funny.collections.notification.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import app.ringtone.util.AppLogger
import com.welmevan.funny.collections.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class NotifySettingRingNotification(
    private val context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    override fun getWorkerName(): String {
        return NotifySettingRingNotification::class.java.name
    }

    override fun scheduleWork() {
        // Do nothing
    }

    override fun createNotification(): NotificationCompat.Builder? {
        val activityName = inputData.getString("activity_name") ?: return null
        val mgsTitle = context.getString(R.string.mgs_title_setting_noti)
        val mgsBody = context.getString(R.string.mgs_content_setting_noti)
        // The intent uses the launcher action and category, and FLAG_ACTIVITY_CLEAR_TOP closes any
        // activities above the target if it is already in the task.
        val intent = Intent(context, Class.forName(activityName))
        intent.putExtra("local_notify_action", "#notificationsounds")
        intent.putExtra("notify_tracking_tag", "notify_setting_noti")

        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // On API S and above the intent is immutable; below that no flags are set.
        val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }

        val contentIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toString().hashCode(),
            intent,
            pendingIntentFlag
        )

        return NotificationCompat.Builder(context, "tpnotification_channel_id")
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(mgsTitle)
            .setContentText(mgsBody)
            .setContentIntent(contentIntent)
    }

    companion object {
        /**
         * The hour is checked after adding one hour. 21:30 becomes 22:30, which is in 22..23, so
         * the result is the next day at 10:00:00. 23:40 becomes 00:40 on the next day, which is in
         * 0..7, so the result is that day at 10:00:00. 02:15 becomes 10:00:00 the same day. 15:20
         * becomes 16:20 with seconds kept.
         */
        fun nextReminderTime(): LocalDateTime {
            val nextHour = LocalDateTime.now().plusHours(1L)
            var target = nextHour
            val hour = nextHour.hour
            if (hour in 22..23) {
                target = nextHour.plusDays(1L)
                target = target.withHour(10)
                target = target.withMinute(0)
                target = target.withSecond(0)
            } else if (hour in 0..7) {
                target = nextHour.withHour(10)
                target = target.withMinute(0)
                target = target.withSecond(0)
            }
            AppLogger.info("ScheduleNotify Setting ring notify target ${target.format(
                DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
            )}")
            return target
        }
    }
}
