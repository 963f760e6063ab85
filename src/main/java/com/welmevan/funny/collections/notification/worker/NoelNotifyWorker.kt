/*
 * Shows one of four December notifications and chains the next one. The dates are the 11th, 16th,
 * 20th and 24th of December in the year read when the companion is set up. createNotification
 * finds today's position among those dates and takes the JSON entry at that position. The position
 * maps to the tags noel1 to noel4, which are used for the intent extras, the event name and the
 * tracker source. scheduleWork enqueues another NoelNotifyWorker for the first date after today,
 * and enqueues nothing once all four dates have passed.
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
import helper.TimeConverter
import logging.Logger
import model.SaleOffItem
import tracking.Tracker
import java.io.IOException
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.concurrent.TimeUnit

class NoelNotifyWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    override fun createNotification(): NotificationCompat.Builder? {
        val activityName = inputData.getString("activity_name") ?: return null
        val noelItem = findNoelItem(context) ?: return null
        // The index is 0..3 here, because findNoelItem returns null on days that aren't in the
        // list.
        val (index, value) = noelItem
        val mgsTitle = value.title
        val mgsBody = value.text
        // Since the index can't be -1 at this point, the else branch covers only index 3, the
        // 24th.
        val trackingTag =
            when (index) {
                0 -> "noel1"
                1 -> "noel2"
                2 -> "noel3"
                else -> "noel4"
            }
        val intent = Intent(context, Class.forName(activityName))
        intent.putExtra("notify_tracking_tag", trackingTag)
        intent.putExtra("local_notify_action", trackingTag)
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
        EventLogger.instance.logEvent("e3_noti_receive_$trackingTag")
        val trackerInstance = Tracker.instance!!
        trackerInstance.setSource(trackingTag)
        return NotificationCompat.Builder(context, "tpnotification_channel_id")
            .setContentTitle(mgsTitle)
            .setContentText(mgsBody)
            .setContentIntent(contentIntent)
    }

    override fun scheduleWork() {
        val data = Data.Builder()
            .putString("activity_name", inputData.getString("activity_name"))
            .build()

        // Returning here after the 24th, or on it, ends the chain for that year.
        val targetTime = nextScheduleTime() ?: return
        val instance = WorkManager.getInstance(context)
        val builder = OneTimeWorkRequest.Builder(NoelNotifyWorker::class.java)
        tags.forEach {
            builder.addTag(
                if (it.startsWith("time#")) {
                    targetTime.format(DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm"))
                } else {
                    it
                }
            )
        }
        // The delay runs from now to the converted target time in whole seconds.
        val workRequest = builder
            .setInitialDelay(Duration.between(LocalDateTime.now(), targetTime).seconds, TimeUnit.SECONDS)
            .setInputData(data)
            .build()

        instance.enqueue(workRequest)
    }

    companion object {
        /**
         * The December entries use the same SaleOffItem shape as the sale-off list.
         */
        private class NoelListTypeToken : TypeToken<List<SaleOffItem>>()

        /**
         * This is evaluated once when the companion object is initialised, and all four dates
         * below use that year.
         */
        private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        private val dates = listOf(LocalDate.of(currentYear, 12, 11),
            LocalDate.of(currentYear, 12, 16),
            LocalDate.of(currentYear, 12, 20),
            LocalDate.of(currentYear, 12, 24))

        val noelDates: List<LocalDate>
            get() {
                return dates
            }

        /**
         * Walks the four dates in order and takes the first that is strictly after today, at the
         * current hour and minute. For example, 14 December at 10:20 gives 16 December at 10:20,
         * and on 16 December itself the 16th is skipped, giving 20 December. The result then goes
         * through TimeConverter.convert.
         */
        fun nextScheduleTime(): LocalDateTime? {
            val now = LocalDateTime.now()
            val nowDate = LocalDate.now()
            var next: LocalDateTime? = null
            for (i in 0..3) {
                val noel = noelDates[i]
                if (nowDate.isBefore(noel)) {
                    next = noel.atTime(now.hour, now.minute)
                    break
                }
            }
            next = TimeConverter.convert(next ?: return null)
            Logger.info("ScheduleNotify NOEL target ${next.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))}")
            return next
        }

        fun findNoelItem(context: Context): Pair<Int, SaleOffItem>? {
            val nowDate = LocalDate.now()
            // indexOfFirst gives -1 when today isn't one of the dates, and getOrNull(-1) then
            // gives null, so no notification is built. On 20 December the index is 2, which
            // selects the third JSON entry and the tag noel3.
            val index = noelDates.indexOfFirst {
                it.isEqual(nowDate)
            }
            return try {
                val json = context.resources.openRawResource(R.raw.notification_noel).bufferedReader().use { reader -> reader.readText() }
                val type = NoelListTypeToken().type
                val list = Gson().fromJson<List<SaleOffItem>>(json, type)
                val result = list?.getOrNull(index) ?: return null
                Pair(index, result)
            } catch (ex: q_2) {
                null
            } catch (ex: IOException) {
                null
            }
        }
    }
}
