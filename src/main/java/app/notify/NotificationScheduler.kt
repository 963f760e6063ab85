/*
 * Schedules and cancels one-shot WorkManager jobs for several notification reminders, each found
 * later by a tag or unique work name. Each public schedule method runs on an IO coroutine and
 * first reads isShowNotification; when it is off, the method cancels that reminder's tag and
 * stops. Otherwise it cancels matching enqueued work and calls a private builder that turns a
 * target LocalDateTime into an initial delay in seconds. It then enqueues the request. Every
 * request passes the activity class name as "activity_name" input data. scheduleNotifyWhenOpenApp
 * clears the "local_notify" jobs and then hands off to scheduleNotify for the open-app and
 * Saturday workers.
 */
package app.notify

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.await
import app.base.StringIds
import app.ringtone.util.AppLogger
import com.pelvoria.popular.freerings.notification.util.NotifyTimeAdjuster
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.notification.worker.BaseNotifyWorker
import com.welmevan.funny.collections.notification.worker.NotifyAfter10mWorker
import com.welmevan.funny.collections.notification.worker.NotifyAfter7dSetRingtoneWorker
import com.welmevan.funny.collections.notification.worker.NotifyRemindByVipWorker
import com.welmevan.funny.collections.notification.worker.RemindOpenAppNotifyWorker
import com.welmevan.funny.collections.notification.worker.SaturdayNotifyWorker
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object NotificationScheduler {
    /**
     * The quoted literal is written out as is, so a target becomes a tag such as "time#" followed
     * by day-month-year and hour:minute. Seconds are dropped, so the tag only shows when a job
     * fires and is never queried.
     */
    private const val TIME_PATTERN = "'time#'dd-MM-yyyy HH:mm"

    @JvmStatic
    fun cancelNotify10mAfterUsingApp(context: Context) {
        // Cancellation happens only when the query finds at least one ENQUEUED job.
        // cancelAllWorkByTag then reaches every job with the tag in any state, and it is issued
        // once per match.
        CoroutineScope(Dispatchers.IO).launch {
            val query = WorkQuery.Builder.fromTags(listOf("notify_after_10m"))
                .addStates(listOf(WorkInfo.State.ENQUEUED))
                .build()


            // getWorkInfos returns a future; await suspends this coroutine instead of blocking the
            // IO thread.
            val future = WorkManager.getInstance(context).getWorkInfos(query)
            future.await().forEach { workInfo ->
                if (workInfo.tags.contains("notify_after_10m")) {
                    AppLogger.log("cancel ScheduleNotify NotifyAfter10m already enqueued " + workInfo.tags)
                    WorkManager.getInstance(context).cancelAllWorkByTag("notify_after_10m")
                }
            }
        }
    }

    /**
     * Only "local_notify" jobs are cancelled; the 10m, 7d and VIP reminders use other tags and are
     * untouched.
     */
    @JvmStatic
    fun cancelLocalNotifyAll(context: Context) = cancelLocalNotify(context)

    /**
     * The builder is returned unbuilt so scheduleNotify can add its shared tags before build().
     * Duration.seconds truncates, so a target 90.7 s ahead gives a 90 s delay.
     */
    private fun buildSaturdayRequest(activityClass: Class<out Activity>): OneTimeWorkRequest.Builder {
        val inputData = Data.Builder().putString("activity_name", activityClass.name).build()
        val mNextNotifyTime = SaturdayNotifyWorker.computeNextSaturday(isFromOpenApp = true)
        val timeText = mNextNotifyTime.format(DateTimeFormatter.ofPattern(TIME_PATTERN))
        // WorkManager also tags each request with the worker's class name, which is the tag
        // scheduleNotify queries and cancels for Saturday jobs.
        return OneTimeWorkRequestBuilder<SaturdayNotifyWorker>()
            .setInitialDelay(Duration.between(LocalDateTime.now(), mNextNotifyTime).seconds, TimeUnit.SECONDS)
            .addTag(timeText)
            .setInputData(inputData)
    }



    /**
     * Returns null when NotifyAfter10mWorker.nextNotifyTime() gives null, and the caller then
     * enqueues nothing. It is built here because it goes straight to enqueueUniqueWork.
     */
    private fun buildNotifyAfter10mRequest(activityClass: Class<out Activity>): OneTimeWorkRequest? {
        val inputData = Data.Builder().putString("activity_name", activityClass.name).build()
        val nextTime = NotifyAfter10mWorker.nextNotifyTime() ?: return null
        return OneTimeWorkRequestBuilder<NotifyAfter10mWorker>()
            .setInitialDelay(Duration.between(LocalDateTime.now(), nextTime).seconds, TimeUnit.SECONDS)
            .addTag("notify_after_10m")
            .setInputData(inputData)
            .build()
    }

    private fun buildNotifyAfter7dRequest(activityClass: Class<out Activity>): OneTimeWorkRequest.Builder {
        val inputData = Data.Builder().putString("activity_name", activityClass.name).build()

        val now = LocalDateTime.now()
        // The target is computed from the first now(), but the delay is measured from a second
        // now() a moment later, so it can be a fraction of a second shorter.
        val nextTime = NotifyAfter7dSetRingtoneWorker.computeNextWeekTime(now.dayOfWeek, now.hour, now.minute)
        val timeText = nextTime.format(DateTimeFormatter.ofPattern(TIME_PATTERN))
        // The reminder tag set here is added again by the caller; tags form a set, so the
        // duplicate has no effect.
        return OneTimeWorkRequestBuilder<NotifyAfter7dSetRingtoneWorker>()
            .setInitialDelay(
                Duration.between(LocalDateTime.now(), nextTime).seconds,
                TimeUnit.SECONDS,
            )
            .addTag("notify_after_7d_setting_ringtone")
            .addTag(timeText)
            .setInputData(inputData)
    }

    /**
     * Unlike the 10m builder, there is no null path here, so this always yields a built request.
     */
    @JvmStatic
    fun buildRemindByVipRequest(clazz: Class<out Activity>): OneTimeWorkRequest {
        val inputData = Data.Builder().putString("activity_name", clazz.name).build()
        val nextTime = NotifyRemindByVipWorker.nextNotifyTime()
        val timeText = nextTime.format(DateTimeFormatter.ofPattern(TIME_PATTERN))
        return OneTimeWorkRequestBuilder<NotifyRemindByVipWorker>()
            .setInitialDelay(Duration.between(LocalDateTime.now(), nextTime).seconds, TimeUnit.SECONDS)
            .addTag("notify_remind_by_vip")
            .addTag(timeText)
            .setInputData(inputData)
            .build()
    }

    @JvmStatic
    fun scheduleNotify10mAfterUsingApp(
        context: Context,
        clazz: Class<out Activity>,
        isOpenInnerApp: Boolean,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The preference is read inside the coroutine, so the switch is checked on the IO
            // thread rather than the caller's.
            if (!MainApplication.instance.appPreferencesHelper.isShowNotification) {
                WorkManager.getInstance(context).cancelAllWorkByTag("notify_after_10m")
                return@launch
            }
            // Pending 10m work is cancelled by tag here, and again per match below, before any new
            // request is made.
            cancelNotify10m(context)
            val workManager = WorkManager.getInstance(context)
            val query =
                WorkQuery.Builder.fromTags(listOf("notify_after_10m"))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()

            workManager.getWorkInfos(query).await().forEach { workInfo ->
                if (workInfo.tags.contains("notify_after_10m")) {
                    AppLogger.log("cancel ScheduleNotify NotifyAfter10m already enqueued " + workInfo.tags)
                    WorkManager.getInstance(context).cancelAllWorkByTag("notify_after_10m")
                }
            }
            // With isOpenInnerApp false the call only cancels, so callers can use it to clear the
            // 10m reminder.
            if (!isOpenInnerApp) return@launch
            val workRequest = buildNotifyAfter10mRequest(clazz) ?: return@launch
            // REPLACE under the unique name means a pending 10m job is swapped for the new one
            // rather than run alongside it.
            workManager
                .enqueueUniqueWork(
                    "notify_after_10m",
                    ExistingWorkPolicy.REPLACE,
                    workRequest,
                )
                .await()
            AppLogger.log("ScheduleNotify scheduled NotifyAfter10mWorker")
        }
    }

    @JvmStatic
    fun scheduleNotify7dAfterSettingRingtone(context: Context, clazz: Class<out Activity>, isOpenInnerApp: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            if (!MainApplication.instance.appPreferencesHelper.isShowNotification) {
                WorkManager.getInstance(context).cancelAllWorkByTag("notify_after_7d_setting_ringtone")
                return@launch
            }
            val workManager = WorkManager.getInstance(context)
            val query =
                WorkQuery.Builder.fromTags(listOf("notify_after_7d_setting_ringtone"))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()

            workManager.getWorkInfos(query).await().forEach { workInfo ->
                if (workInfo.tags.contains("notify_after_7d_setting_ringtone")) {
                    AppLogger.log("cancel ScheduleNotify NotifyAfter7Day Setting ringtone already enqueued " + workInfo.tags)
                    WorkManager.getInstance(context).cancelAllWorkByTag("notify_after_7d_setting_ringtone")
                }
            }
            // This reminder uses plain enqueue with no unique name, so avoiding duplicates depends
            // on the tag cancellation above. When isOpenInnerApp is false, it only cancels.
            if (isOpenInnerApp) {
                val workRequestBuilder = buildNotifyAfter7dRequest(clazz)
                val workRequest =
                    workRequestBuilder
                        .addTag("notify_after_7d_setting_ringtone")
                        .build()
                workManager.enqueue(workRequest).await()
                AppLogger.log("ScheduleNotify scheduled NotifyAfter7Day Setting ringtone ")
            }
        }
    }

    @JvmStatic
    fun scheduleNotifyRemindByVip(context: Context, clazz: Class<out Activity>) {
        CoroutineScope(Dispatchers.IO).launch {
            if (!MainApplication.instance.appPreferencesHelper.isShowNotification) {
                WorkManager.getInstance(context).cancelAllWorkByTag("notify_remind_by_vip")
                return@launch
            }
            val workManager = WorkManager.getInstance(context)
            val query =
                WorkQuery.Builder.fromTags(listOf("notify_remind_by_vip"))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()

            // The query already limits results to this tag, so every enqueued VIP job triggers a
            // cancel-all, with no further tag check.
            workManager.getWorkInfos(query).await().forEach { workInfo ->
                AppLogger.log("cancel ScheduleNotify Notify Remind ByVip After2day already enqueued " + workInfo.tags)
                WorkManager.getInstance(context).cancelAllWorkByTag("notify_remind_by_vip")
            }
            val workRequest = buildRemindByVipRequest(clazz)
            // Enqueued as unique work with REPLACE, so at most one VIP reminder stays pending
            // under this name.
            workManager
                .enqueueUniqueWork(
                    "notify_remind_by_vip",
                    ExistingWorkPolicy.REPLACE,
                    workRequest,
                )
                .await()
            AppLogger.log("ScheduleNotify scheduled Notify Remind ByVip After2day ringtone ")
        }
    }

    @JvmStatic
    fun scheduleNotifyWhenOpenApp(context: Context, clazz: Class<out Activity>) {
        // Unlike the other schedulers, the preference check and first cancellation run on the
        // caller's thread before any coroutine starts.
        val appPreference = MainApplication.instance.appPreferencesHelper
        if (!appPreference.isShowNotification) {
            cancelLocalNotify(context)
            return
        }
        AppLogger.log("ScheduleNotify scheduleNotifyWhenOpenApp")
        cancelLocalNotify(context)
        CoroutineScope(Dispatchers.IO).launch {
            val workManager = WorkManager.getInstance(context)
            val query =
                WorkQuery.Builder.fromTags(listOf("local_notify"))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()

            // Each remaining enqueued "local_notify" job is cancelled by id and awaited one at a
            // time, so cancellations finish before the timestamp is written.
            workManager.getWorkInfos(query).await().forEach { workInfo ->
                AppLogger.log("ScheduleNotify running: " + workInfo.tags)
                workManager.cancelWorkById(workInfo.id).await()
                AppLogger.log("ScheduleNotify cancelled " + workInfo.tags)
            }
            // The open time is stored in epoch milliseconds before the new reminders are
            // scheduled.
            appPreference.lastOpenTimeScheduleNotify = System.currentTimeMillis()
            // Each scheduleNotify call launches its own coroutine, so these two schedules run
            // concurrently in no fixed order.
            scheduleNotify(context, clazz, RemindOpenAppNotifyWorker::class.java)
            scheduleNotify(context, clazz, SaturdayNotifyWorker::class.java)
        }
    }

    @JvmStatic
    fun cancelLocalNotify(context: Context) {
        WorkManager.getInstance(context).cancelAllWorkByTag("local_notify")
    }

    @JvmStatic
    fun cancelNotify10m(context: Context) {
        WorkManager.getInstance(context).cancelAllWorkByTag("notify_after_10m")
    }

    private fun buildRemindOpenAppRequest(
        activityClass: Class<out Activity>,
        intervals: LongArray,
    ): OneTimeWorkRequest.Builder {
        val now = LocalDateTime.now()
        // intervals[0] is the number of days ahead, so the array must not be empty. Hour and
        // minute are kept from now before the night adjustment below.
        var mNextNotifyTime = now.plusDays(intervals[0])
        val hour = mNextNotifyTime.hour
        // Late-evening and early-morning times are moved to 8:00
        if (hour in 22..23) {
            // Example: now 23:10 with interval 1 gives tomorrow 23:10. Hour 23 moves it one more
            // day to 08:00:00. Now 06:15 gives tomorrow 06:15, which becomes 08:00:00 that same
            // day. Nanoseconds are not reset.
            mNextNotifyTime = mNextNotifyTime.plusDays(1).withHour(8).withMinute(0).withSecond(0)
        } else if (hour in 0..7) {
            mNextNotifyTime = mNextNotifyTime.withHour(8).withMinute(0).withSecond(0)
        }
        mNextNotifyTime = NotifyTimeAdjuster.clampToDaytime(mNextNotifyTime)
        AppLogger.log("ScheduleNotify RemindOpenApp already enqueued " + mNextNotifyTime.format(DateTimeFormatter.ofPattern(TIME_PATTERN)))
        // The worker receives the whole interval array together with index 0.
        val inputData =
            Data.Builder()
                .putString("activity_name", activityClass.name)
                .putLongArray("intervals", intervals)
                .putInt("interval_index", 0)
                .build()
        val timeText = mNextNotifyTime.format(DateTimeFormatter.ofPattern(TIME_PATTERN))
        // Here the delay is measured from the same now used to build the target, so it matches the
        // computed time exactly, less the truncated fraction.
        return OneTimeWorkRequestBuilder<RemindOpenAppNotifyWorker>()
            .setInitialDelay(Duration.between(now, mNextNotifyTime).seconds, TimeUnit.SECONDS)
            .addTag(timeText)
            .setInputData(inputData)
    }

    @JvmStatic
    fun <T : BaseNotifyWorker> scheduleNotify(context: Context, clazz: Class<out Activity>, workerClazz: Class<T>) {
        CoroutineScope(Dispatchers.IO).launch {
            AppLogger.log("ScheduleNotify scheduling " + workerClazz.toString())
            val workManager = WorkManager.getInstance(context)
            val workRequestBuilder =
                when (workerClazz) {
                    RemindOpenAppNotifyWorker::class.java -> buildRemindOpenAppRequest(clazz, longArrayOf(1, 1))

                    SaturdayNotifyWorker::class.java -> {
                        val query =
                            WorkQuery.Builder.fromTags(listOf(workerClazz.name))
                                .addStates(listOf(WorkInfo.State.ENQUEUED))
                                .build()

                        // If a Saturday job tagged with the worker class name is already enqueued,
                        // the coroutine returns early: nothing is cancelled, and the existing
                        // schedule is kept.
                        workManager.getWorkInfos(query).await().forEach { workInfo ->
                            if (workInfo.tags.contains(workerClazz.name)) {
                                AppLogger.log("ScheduleNotify Saturday already enqueued " + workInfo.tags)
                                return@launch
                            }
                        }
                        buildSaturdayRequest(clazz)
                    }

                    else -> null
                }
            // Cancel any previous work of this worker type
            workManager.cancelAllWorkByTag(workerClazz.name)
            // The cancel above is not awaited, so this fixed pause is the only spacing before the
            // new request, which carries the same class-name tag, is enqueued.
            delay(500)

            // The cancel runs before this null check, so an unsupported worker class gets its
            // pending work cancelled and nothing rescheduled.
            val workRequestBuilderAfterApply = workRequestBuilder ?: return@launch

            // "local_notify" is the tag that cancelLocalNotify and scheduleNotifyWhenOpenApp use
            // to find these jobs; "v1.1.1" is added as a fixed extra tag.
            val workRequest =
                workRequestBuilderAfterApply
                    .addTag("v1.1.1")
                    .addTag("local_notify")
                    .build()

            // This is plain enqueue, not unique work, so duplicates are avoided only by the tag
            // cancel and the Saturday early return above.
            workManager.enqueue(workRequest).await()
            AppLogger.log("ScheduleNotify scheduled " + workerClazz.toString())
        }
    }

    /**
     * Creates the notification channel on the first app open
     */
    fun ensureNotificationChannel(context: Context) {
        val appPreferencesHelper = MainApplication.instance.appPreferencesHelper
        if (!appPreferencesHelper.isFirstOpenApp) return
        // The flag is cleared before the SDK check, so on versions below O it is still consumed
        // with no channel created, and later calls return at once.
        appPreferencesHelper.isFirstOpenApp = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The name and description both use notificationChannelName. The fixed id
            // "tpnotification_channel_id" is what the system keys this channel by.
            val channel = NotificationChannel("tpnotification_channel_id", context.getString(StringIds.notificationChannelName), importance)
            val description = context.getString(StringIds.notificationChannelName)
            channel.description = description

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not add a second one; the system
            // keeps the original.
            notificationManager.createNotificationChannel(channel)
        }
    }
}
