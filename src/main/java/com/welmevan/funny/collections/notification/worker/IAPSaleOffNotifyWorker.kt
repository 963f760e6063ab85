/*
 * Shows a weekly sale-off notification and reschedules itself. createNotification returns null
 * when notify permission is missing, when there is no activity_name input or when no sale item is
 * found. Otherwise it takes a random item from a raw JSON list, builds an intent to the named
 * activity with "sale_off" extras, logs an event, sets the tracker source and returns a builder on
 * a fixed channel. scheduleWork enqueues another request for this worker with the same
 * activity_name, delayed until calculateTargetTime, which is the next Sunday by default.
 */
package com.welmevan.funny.collections.notification.worker

import analytics.EventLogger
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.q_2
import com.google.gson.reflect.TypeToken
import com.welmevan.funny.collections.R
import logging.Logger
import model.SaleOffItem
import permission.NotifyPermissions
import tracking.Tracker
import java.io.IOException
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class IAPSaleOffNotifyWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    override fun createNotification(): NotificationCompat.Builder? {
        if (!NotifyPermissions.isGranted(context)) {
            return null
        }

        // The value is a fully qualified class name passed to Class.forName below, which throws
        // ClassNotFoundException if the name doesn't resolve.
        val activityName = inputData.getString("activity_name") ?: return null
        val saleOffItem = findSaleOffItem(context) ?: return null
        val mgsTitle = saleOffItem.title
        val mgsBody = saleOffItem.text
        val intent = Intent(context, Class.forName(activityName))
        intent.putExtra("notify_tracking_tag", "sale_off")
        intent.putExtra("local_notify_action", "sale_off")
        // From Android 12 (API S) a PendingIntent must state its mutability, so it is immutable
        // there; older versions use FLAG_UPDATE_CURRENT.
        val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // The request code is the hash of the current time in milliseconds as a string, so intents
        // created at different moments usually get different codes and don't replace one another.
        val contentIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toString().hashCode(),
            intent,
            pendingIntentFlag
        )
        EventLogger.instance.logEvent("e3_noti_receive_iap")
        val trackerInstance = Tracker.instance!!
        trackerInstance.setSource("iap")
        return NotificationCompat.Builder(context, "tpnotification_channel_id")
            .setContentTitle(mgsTitle)
            .setContentText(mgsBody)
            .setContentIntent(contentIntent)
    }

    override fun scheduleWork() {
        // Only activity_name is carried over, so the next run can build the same intent.
        val data = Data.Builder()
            .putString("activity_name", inputData.getString("activity_name"))
            .build()

        val targetTime = calculateTargetTime()
        val instance = WorkManager.getInstance(context)
        val builder = OneTimeWorkRequest.Builder(IAPSaleOffNotifyWorker::class.java)
        // A tag starting with "time#" is replaced by "time#" plus the target time as dd-MM-yyyy
        // HH:mm; every other tag is copied unchanged.
        tags.forEach {
            builder.addTag(
                if (it.startsWith("time#")) {
                    targetTime.format(DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm"))
                } else {
                    it
                }
            )
        }
        // The delay runs from now to the target in whole seconds, so any fraction of a second is
        // dropped.
        val workRequest = builder
            .setInitialDelay(Duration.between(LocalDateTime.now(), targetTime).seconds, TimeUnit.SECONDS)
            .setInputData(data)
            .build()

        instance.enqueue(workRequest)
    }

    companion object {
        /**
         * The TypeToken subclass keeps the generic List<SaleOffItem> type available at runtime for
         * Gson.
         */
        private class SaleOffListTypeToken : TypeToken<List<SaleOffItem>>()

        /**
         * Returns null when reading the resource throws IOException or when the other caught
         * exception type is raised.
         */
        fun readSaleOffList(context: Context): List<SaleOffItem>? {
            return try {
                val json = context.resources.openRawResource(R.raw.notification_sale_off).bufferedReader().use { reader -> reader.readText() }
                val type = SaleOffListTypeToken().type
                Gson().fromJson<List<SaleOffItem>>(json, type)
            } catch (ex: q_2) {
                null
            } catch (ex: IOException) {
                null
            }
        }

        /**
         * With the defaults includeToday is false, so the else branch always applies.
         * TemporalAdjusters.next never returns the current day, so Wednesday 09:30 gives the
         * coming Sunday at 09:30, and Sunday 14:05 gives the Sunday seven days later at 14:05.
         * Seconds are dropped.
         */
        fun calculateTargetTime(
            dayOfWeek: DayOfWeek = DayOfWeek.SUNDAY,
            includeToday: Boolean = false
        ): LocalDateTime {
            var now = LocalDateTime.now()
            val target =
                if (now.dayOfWeek == dayOfWeek && includeToday) {
                    if (now.hour < 8) {
                        LocalDate.now().atTime(8,0)
                    } else if (now.hour < 22) {
                        now = LocalDate.now().with(TemporalAdjusters.next(dayOfWeek))
                            .atTime(now.hour, now.minute)
                        now
                    } else {
                        val weekDay = LocalDate.now().with(TemporalAdjusters.next(dayOfWeek))
                        val nextWeekDay = weekDay.plusDays(1L)
                        nextWeekDay.atTime(8,0)
                    }
                } else {
                    LocalDate.now().with(TemporalAdjusters.next(dayOfWeek))
                        .atTime(now.hour, now.minute)
                }
            Logger.info("ScheduleNotify SaleOff target ${target.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))}")
            return target
        }

        fun findSaleOffItem(context: Context): SaleOffItem? {
            val list = readSaleOffList(context)
            // Picks one item uniformly at random; a null list gives null.
            return list?.random(Random)
        }
    }
}
