/*
 * Drives the app's local notifications inside Robolectric. Three tests set off scheduling, by a
 * purchase event, by activity lifecycle changes, or by a launch, and then read the resulting work
 * back from WorkManager by tag and state. runNow skips a work's delay through the WorkManager test
 * driver. Because workers run on WorkManager's own thread, each wait polls with a ten-second limit
 * while idling the main looper. Posted notifications come from the shadow NotificationManager and
 * are checked for channel, texts and the tracking extras of the splash intent. The last test waits
 * for the startup unzip and reads the extracted sort files.
 */
package app.notify

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.startup.InitializationProvider
import app.billing2.BillingPreferences
import app.billing4.BillingManager
import app.iap.IapEvent
import app.prefs.AppSettings
import app.ringtone.util.AppConfig
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.notification.worker.NotifyAfter10mWorker
import com.welmevan.funny.collections.notification.worker.RemindOpenAppNotifyWorker
import com.welmevan.funny.collections.notification.worker.SaturdayNotifyWorker
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.splash.SplashActivity
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The local notifications as the running app schedules, posts and cancels them, on the catalogue
 * stand-in server's data, with WorkManager's test driver standing in for the system's scheduler.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    private lateinit var app: MainApplication
    private lateinit var workManager: WorkManager

    @Before
    fun startHost() {
        // Points the catalogue.baseUrl system property at MainScreenHost's server before the test
        // touches the application.
        System.setProperty("catalogue.baseUrl", MainScreenHost.server.baseUrl())
        app = RuntimeEnvironment.getApplication() as MainApplication
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1d0c3a9b2e4d67")
        workManager = WorkManager.getInstance(app)
    }

    /**
     * setup() runs create, start and resume, so the splash activity is in the foreground when this
     * returns.
     */
    private fun launchSplash(): ActivityController<SplashActivity> = Robolectric.buildActivity(SplashActivity::class.java).setup()

    /**
     * Blocks on the future to get every work with the tag, then keeps those in the given state.
     * WorkManager also tags each work with its worker class name, which the tests use as a tag as
     * well.
     */
    private fun works(tag: String, state: WorkInfo.State): List<WorkInfo> =
        workManager.getWorkInfosByTag(tag).get().filter { it.state == state }

    /**
     * Polls every 20 ms until at least count works match, idling the main looper between checks.
     * After ten seconds, check throws with the message. The result may hold more than count works.
     */
    private fun waitForWorks(tag: String, state: WorkInfo.State, count: Int): List<WorkInfo> {
        val end = System.currentTimeMillis() + 10_000
        while (works(tag, state).size < count) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $count $state work tagged $tag" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return works(tag, state)
    }

    /** Runs [work] now and waits until it has finished (it runs on WorkManager's own thread). */
    private fun runNow(work: WorkInfo) {
        // Marks the initial delay as met so WorkManager runs the work right away. The !! fails the
        // test if no test driver is set up for the app.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)
        val end = System.currentTimeMillis() + 10_000
        // isFinished is also true for FAILED and CANCELLED, so a failing worker ends the wait too.
        // Callers check the final state afterwards.
        while (!workManager.getWorkInfoById(work.id).get()!!.state.isFinished) {
            check(System.currentTimeMillis() < end) { "timed out waiting for ${work.tags} to finish" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun notificationManager() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun notifications(): List<Notification> = shadowOf(notificationManager()).allNotifications

    /** The notifications once [count] are posted (a worker may finish on WorkManager's own thread). */
    private fun posted(count: Int): List<Notification> {
        val end = System.currentTimeMillis() + 10_000
        // Waits for a running total rather than for new posts, so callers pass 1 and then 2 as
        // notifications accumulate.
        while (notifications().size < count) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $count notifications" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return notifications()
    }

    /**
     * trackingTag must appear twice in the intent the notification opens: as the tracking extra
     * and as the action extra.
     */
    private fun assertPosted(notification: Notification, title: Int, text: Int, trackingTag: String) {
        // The app's start creates the channel that the workers post on.
        assertNotNull(notificationManager().getNotificationChannel("tpnotification_channel_id"))
        assertEquals("tpnotification_channel_id", notification.channelId)
        assertEquals(app.getString(title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(app.getString(text), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent the PendingIntent was built from, which can only be read
        // through the shadow.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        assertEquals(trackingTag, intent.getStringExtra("notify_tracking_tag"))
        assertEquals(trackingTag, intent.getStringExtra("local_notify_action"))
    }

    @Test
    fun purchaseEventSchedulesVipReminderThatOpensSplash() {
        launchSplash()
        val billing = BillingManager.getInstance()
        // What the product query sets for a yearly plan with a free trial, a user of the reminded
        // segment, and what the purchase screen reports after a purchase; the billing stand-in has
        // no store to buy from.
        billing.isYearlyOffer = true
        BillingPreferences.getInstance(app).isSegmentUser = true
        // onResult must be set by now, because the !! fails the test otherwise. The status-1
        // premium event is what leads to the VIP reminder being enqueued.
        billing.onResult!!.invoke(IapEvent("premium").apply { status = 1 })

        val work = waitForWorks("notify_remind_by_vip", WorkInfo.State.ENQUEUED, 1).single()
        // The reminder carries a time# tag, just as the Saturday work does. The opening-app test
        // parses that tag as a date.
        assertTrue(work.tags.any { it.startsWith("time#") })
        runNow(work)

        assertPosted(posted(1).single(), R.string.notify_remind_by_vip_title, R.string.notify_remind_by_vip_text, "notify_remind_by_vip")
        // After the one post the work has succeeded, and no second VIP reminder is queued.
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.id).get()!!.state)
        assertTrue(works("notify_remind_by_vip", WorkInfo.State.ENQUEUED).isEmpty())
    }

    @Test
    fun backgroundClearsReadyAndForegroundCancelsPendingLocalAnd10mReminders() {
        // On a device the startup provider starts the process lifecycle; Robolectric runs no providers.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val splash = launchSplash()
        // Queues two local_notify works, which the later return to the foreground must cancel.
        NotificationScheduler.scheduleNotifyWhenOpenApp(app, SplashActivity::class.java)
        waitForWorks("local_notify", WorkInfo.State.ENQUEUED, 2)
        // result.get() blocks until the enqueue is stored, so the later cancel can find this work.
        workManager.enqueue(
            OneTimeWorkRequestBuilder<NotifyAfter10mWorker>().setInitialDelay(10, TimeUnit.MINUTES).addTag("notify_after_10m").build()
        ).result.get()

        // Stopping the only activity sends the process to the background. One second of looper
        // time lets the delayed lifecycle dispatch run. The session then reads not ready, and both
        // local works remain queued.
        splash.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(app.appSession.ready)
        assertEquals(2, works("local_notify", WorkInfo.State.ENQUEUED).size)

        // Coming back to the foreground sets ready again. It also cancels the two local_notify
        // works and the 10-minute reminder.
        splash.restart().resume()
        assertTrue(app.appSession.ready)
        waitForWorks("local_notify", WorkInfo.State.CANCELLED, 2)
        waitForWorks("notify_after_10m", WorkInfo.State.CANCELLED, 1)
    }

    @Test
    fun openingTheAppSchedulesOpenAppRemindersThatPostAndEnqueueTheirNextRun() {
        // From the launcher: the main screen schedules them as the app is opened.
        MainScreenHost.launch()
        val pending = waitForWorks("local_notify", WorkInfo.State.ENQUEUED, 2)
        // single fails unless exactly one pending work carries each worker's class-name tag.
        val remind = pending.single { RemindOpenAppNotifyWorker::class.java.name in it.tags }
        val saturday = pending.single { SaturdayNotifyWorker::class.java.name in it.tags }

        // Running the Saturday work first makes its notification the first one posted.
        runNow(saturday)
        assertPosted(posted(1).last(), R.string.notify_saturday_title, R.string.notify_saturday_text, "saturday")
        val nextSaturday = works(SaturdayNotifyWorker::class.java.name, WorkInfo.State.ENQUEUED).single()
        assertTrue("local_notify" in nextSaturday.tags)
        val timeTag = nextSaturday.tags.single { it.startsWith("time#") }
        // substring(5, 15) skips the five characters of time# and takes the ten characters of the
        // dd-MM-yyyy date that follows.
        val day = LocalDate.parse(timeTag.substring(5, 15), DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        assertEquals(DayOfWeek.SATURDAY, day.dayOfWeek)

        // The open-app reminder runs once per interval of [1, 1]: the first run enqueues the
        // second, the second ends the chain.
        runNow(remind)
        // posted(2) waits for the running total, so last() is the open-app notification just
        // posted.
        assertPosted(posted(2).last(), R.string.notify_remind_open_app_title, R.string.notify_remind_open_app_text, "remind_open_app")
        val second = works(RemindOpenAppNotifyWorker::class.java.name, WorkInfo.State.ENQUEUED).single()
        assertTrue("local_notify" in second.tags)
        // After the second run, no open-app work is left queued and the notification count is
        // still two, so the chain has ended.
        runNow(second)
        assertTrue(works(RemindOpenAppNotifyWorker::class.java.name, WorkInfo.State.ENQUEUED).isEmpty())
        assertEquals(2, notifications().size)
    }

    @Test
    fun theStartUnzipsTheBundledDataIntoTheFolderThatTheTopListsRead() {
        // MainApplication's start enqueued the unzip work; the worker extracts on its own thread.
        val end = System.currentTimeMillis() + 10_000
        // Only sleeps between reads of the flag, because the unzip worker sets it from its own
        // thread.
        while (!AppSettings(app).isDataUnzipped) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the data to be unzipped" }
            Thread.sleep(20)
        }
        val dir = File(app.cacheDir, "files")
        // Reads two of the extracted sort files from the files folder under cacheDir and checks
        // one known entry in each by its prefix.
        assertTrue(File(dir, AppConfig.SortConfig.sortNew).readLines().first().startsWith("OT:120|Calm Harbor Bell|audio/120.wav;"))
        assertTrue(File(dir, AppConfig.SortConfig.sortTopDown).readLines().last().startsWith("US:104|"))
    }
}
