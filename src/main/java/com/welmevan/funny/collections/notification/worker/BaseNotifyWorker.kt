package com.welmevan.funny.collections.notification.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.R
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * A local notification: when run, posts what [createNotification] builds on the
 * "tpnotification_channel_id" channel, then lets the worker enqueue its next run through
 * [scheduleWork]. Nothing is posted or re-enqueued while notifications are turned off.
 */
abstract class BaseNotifyWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    abstract fun createNotification(): NotificationCompat.Builder?

    abstract fun scheduleWork()

    open fun getWorkerName(): String = javaClass.name

    override fun doWork(): Result {
        if (!MainApplication.instance.appPreferencesHelper.isShowNotification) return Result.success()
        val builder = createNotification()
        if (builder != null) {
            builder.setSmallIcon(R.drawable.ic_notify).setAutoCancel(true)
            NotificationManagerCompat.from(context).notify(getWorkerName().hashCode(), builder.build())
        }
        scheduleWork()
        return Result.success()
    }

    /**
     * The notification whose tap opens the activity named by the "activity_name" input; null
     * when no name was passed.
     */
    protected fun buildNotification(title: Int, text: Int, trackingTag: String): NotificationCompat.Builder? {
        val activityName = inputData.getString("activity_name") ?: return null
        val intent = Intent(context, Class.forName(activityName))
        intent.putExtra("notify_tracking_tag", trackingTag)
        intent.putExtra("local_notify_action", trackingTag)
        val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val contentIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toString().hashCode(),
            intent,
            pendingIntentFlag
        )
        return NotificationCompat.Builder(context, "tpnotification_channel_id")
            .setContentTitle(context.getString(title))
            .setContentText(context.getString(text))
            .setContentIntent(contentIntent)
    }

    /**
     * Enqueues this worker again for [targetTime] with the same tags, a "time#" tag rewritten to
     * the new time.
     */
    protected fun enqueueAgain(targetTime: LocalDateTime, data: Data = Data.Builder()
        .putString("activity_name", inputData.getString("activity_name"))
        .build()) {
        val builder = OneTimeWorkRequest.Builder(javaClass)
        tags.forEach {
            builder.addTag(
                if (it.startsWith("time#")) {
                    targetTime.format(DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm"))
                } else {
                    it
                }
            )
        }
        val workRequest = builder
            .setInitialDelay(Duration.between(LocalDateTime.now(), targetTime).seconds, TimeUnit.SECONDS)
            .setInputData(data)
            .build()
        WorkManager.getInstance(context).enqueue(workRequest)
    }
}
