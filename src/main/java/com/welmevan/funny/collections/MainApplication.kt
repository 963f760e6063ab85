/*
 * Application subclass that publishes itself as the static instance other code reads, starts
 * logging and billing when created, and schedules a one-time background unzip while a marker file
 * is missing from the cache. Through TextPair it supplies the request token from SecurityToken and
 * a stored server URL from the injected settings.
 */
package com.welmevan.funny.collections

import app.ads2.AdManager
import app.analytics2.EventTracker
import app.base.BaseApplication
import app.billing3.TextPair
import app.billing4.BillingManager
import app.base.StringIds
import app.config.ConfigManager
import app.dao.RingtoneDao
import app.prefs.AppSettings
import app.ringtone.util.AppInitializer
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import app.ringtone.util.AppUtils
import app.ringtone.util.AppConfig.SortConfig
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.SecurityToken
import com.welmevan.funny.collections.model.CommonInfo
import com.welmevan.funny.collections.notification.util.UnZipNotifyDataTask
import java.io.File
import app.player.RingtonePlayer
import javax.inject.Inject

open class MainApplication : BaseApplication(), TextPair {

    @Inject
    lateinit var headerUserAgent: String

    @Inject
    lateinit var configManager: ConfigManager<CommonInfo>

    @Inject
    lateinit var appSession: AppSession

    @Inject
    lateinit var appPreferencesHelper: AppSettings

    @Inject
    lateinit var ringDao: RingtoneDao

    @Inject
    lateinit var adManagerLib: AdManager

    @Inject
    lateinit var eventTrackingManager: EventTracker

    @Inject
    lateinit var ringtonePlayer: RingtonePlayer

    /**
     * SecurityToken reads MainApplication.instance, so this works only after onCreate has assigned
     * it.
     */
    override fun provideToken(): String = SecurityToken.getToken()

    override fun provideStoredValue(): String = appPreferencesHelper.getIapServerUrl()

    override fun onCreate() {
        super.onCreate()
        // Assigned before the other setup calls so that code reading MainApplication.instance
        // during them finds this object.
        instance = this
        AppInitializer.initialize(this)
        AppLogger.init()

        // appSession is a lateinit injected field, and reading it before injection throws.
        BillingManager.initialize(this, appSession.sessionId, getString(StringIds.billing_key))
        scheduleUnzip()
    }

    private fun scheduleUnzip() {
        val dataDir = AppUtils.ensureDirectory(cacheDir, "files")
        val marker = File(dataDir, SortConfig.sortNew)

        // Only the marker's absence is checked, so a request is enqueued on every launch until the
        // file exists.
        if (!marker.exists()) {
            WorkManager.getInstance(this).beginWith(
                    OneTimeWorkRequest.Builder(UnZipNotifyDataTask::class.java)
                            .addTag("Unzip")
                            .build()
            ).enqueue()
        }
    }

    companion object {
        /**
         * Reading it before onCreate runs throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MainApplication

        /**
         * Java callers see this as application().
         */
        @JvmName("application")
        fun getInstance(): MainApplication = instance
    }
}
