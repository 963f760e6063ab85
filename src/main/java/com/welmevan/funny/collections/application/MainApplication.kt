/*
 * Sets up the app process: it stores itself for static access, builds an SDK tag, starts logging,
 * event tracking and stats, and, if a marker file is missing, queues a one-time unzip job. It
 * loads remote config only after the private-key use case finishes. It also supplies storage, a
 * token and an analytics key through ConfigProvider. It owns a usage timer that AppOpenAdManager
 * starts on foreground and stops on background. While the timer runs it counts minutes and reports
 * each minute up to ten.
 */
package com.welmevan.funny.collections.application

import android.os.Build
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import campaign.CampaignTracker
import com.google.firebase.SecurityToken
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.welmevan.funny.collections.notification.util.UnZipNotifyDataTask
import core.BaseApplication
import interactor.InitPrivateKeyUseCase
import interactor.LoadRemoteConfigUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Logger
import provider.ConfigProvider
import provider.Storage
import settings.AppSettings
import stats.StatsRepository
import tracking.EventTracker
import util.AppInfo
import java.io.File

class MainApplication : BaseApplication(), ConfigProvider {

    override fun onCreate() {
        super.onCreate()
        // The instance is stored before anything else, so getInstance works for the calls below
        // and for AppOpenAdManager's init.
        _instance = this
        // For example, version name "1.2" on API 33 gives "1.2_sdk33_tg32", which replaces the
        // companion's default tag.
        sdkTag = AppInfo.getVersionName(this) + "_sdk" + Build.VERSION.SDK_INT + "_tg32"

        Logger.init()

        EventTracker.init()

        StatsRepository.init()

        scheduleUnzip()

        fetchRemoteConfig()
    }

    override fun onTerminate() {
        StatsRepository.get()!!.release()
        super.onTerminate()
    }

    private fun scheduleUnzip() {
        val dataDir = AppInfo.resolveDir(cacheDir, "files")
        val marker = File(dataDir, "topnew.d")

        // The unzip work is queued only while "topnew.d" is missing from the "files" directory
        // under the cache.
        if (!marker.exists()) {
            WorkManager.getInstance(this).beginWith(
                    OneTimeWorkRequest.Builder(UnZipNotifyDataTask::class.java)
                            .addTag("Unzip")
                            .build()
            ).enqueue()
        }
    }

    private fun fetchRemoteConfig() {
        // Both lateinit use cases must be assigned before onCreate gets here, or reading them
        // throws. The fetch interval of 3600 s limits remote fetches to one per hour.
        initPrivateKeyUseCase.execute(
                InitPrivateKeyUseCase.Params(null)
        ) {
            FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
                    FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(3600L)
                            .build()
            )

            loadRemoteConfigUseCase.execute(
                    LoadRemoteConfigUseCase.Params(false)
            )
        }
    }

    override fun getDatabase(): Storage {
        return AppInfo.getDatabase(this)
    }

    override fun getSecurityToken(): String {
        return SecurityToken.a.c()
    }

    override fun getAnalyticsKey(): String {
        return AppSettings.get().getUserAgent()
    }

    lateinit var loadRemoteConfigUseCase: LoadRemoteConfigUseCase

    lateinit var initPrivateKeyUseCase: InitPrivateKeyUseCase

    lateinit var HEADER_USER_AGENT: String

    fun onVisibilityChanged(isVisible: Boolean) {
        // empty
    }

    /**
     * AppOpenAdManager reads this flag when the app goes to the background.
     */
    var isEnabled = true

    var isPrivacyAccepted = false

    /**
     * Stopping the timer does not reset this value; only MainActivity's destruction does, so
     * minutes add up across foreground periods.
     */
    var useTimeMinutes = 0

    /**
     * True means a new timer may start; runJobTimeUse sets it to false, which blocks a second
     * timer until stopJobTimeUse is called.
     */
    private var jobTimeUsePending = true

    private var useTimeJob: Job? = null

    /**
     * Emits 0 to 14, one value per minute, so it ends after 15 minutes; the values are all
     * different, so distinctUntilChanged lets each one through.
     */
    private fun createDataFlow(): Flow<Int> = flow {
        repeat(15) {
            delay(60000L)
            emit(it)
        }
    }

    fun stopJobTimeUse() {
        jobTimeUsePending = true
        useTimeJob?.cancel()
    }

    fun runJobTimeUse() {
        if (!jobTimeUsePending) return
        jobTimeUsePending = false
        // Each start uses a new MainScope on the Default dispatcher; stopJobTimeUse cancels it
        // through useTimeJob.
        useTimeJob = MainScope().launch(Dispatchers.Default) {
            createDataFlow()
                    .distinctUntilChanged()
                    .collect {
                        try {
                            currentCoroutineContext().ensureActive()
                            useTimeMinutes++
                            if (useTimeMinutes > 10) {
                                stopJobTimeUse()
                            } else {
                                Logger.d("runJobTimeUse>>>>>>>>> time: $useTimeMinutes")

                                EventTracker.get().logEvent(
                                        "e2_use_app_${useTimeMinutes}m"
                                )

                                StatsRepository.get()!!.recordUseTime(useTimeMinutes)

                                when (useTimeMinutes) {
                                    1 -> CampaignTracker.get().track("qzgcdm")

                                    2 -> CampaignTracker.get().track("xcvdfu")

                                    3 -> CampaignTracker.get().track("sti7gq")

                                    4 -> CampaignTracker.get().track("123n7i")

                                    5 -> CampaignTracker.get().track("r71jlq")

                                    6 -> CampaignTracker.get().track("qi9ccm")
                                }
                            }
                        } catch (cancellable: CancellationException) {

                            Logger.w(">>>>>>>>>cancellable = ${cancellable.message}")
                        }
                    }
        }
    }

    companion object {

        private lateinit var _instance: MainApplication
        /**
         * This default is replaced in onCreate.
         */
        private var sdkTag: String = "08A3885D9463AE365B56C859AF40041A"

        fun getInstance(): MainApplication {
            return _instance
        }

        fun getSdkTag(): String {
            return sdkTag
        }
    }
}
