/*
 * Starts the splash-stage background loads and publishes their results into shared state instead
 * of returning them. loadConfig reads a bundled default config and hands it to ConfigManager under
 * a package-specific key. Its callbacks then copy the resulting settings into AdManager,
 * AppSettings, AppSession, AppConfig and the event tracker. fetchHomeRingtone posts either the
 * home page or, when that page has no ringtones, a retried home ringtone info to AppSession
 * LiveData, along with the hasRingtones flag. Each public method launches its own coroutine and
 * returns at once, so callers learn of completion only through that shared state.
 */
package com.welmevan.funny.collections.ui.splash

import app.ads2.AdManager
import app.analytics2.EventTracker
import app.config.ConfigManager
import app.config.LocaleConfig
import app.config.StorageConfig
import app.config2.AppConfig
import app.prefs.AppSettings
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import app.ringtone.util.readAssetText
import app.ui.base.BaseViewModel
import com.google.firebase.SecurityToken
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.data.repository.CategoryRepository
import com.welmevan.funny.collections.data.repository.RingtoneRepository
import com.welmevan.funny.collections.model.CommonInfo
import com.tp.tracking.event.ContentType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
    private val configManager: ConfigManager<CommonInfo>,
    private val appSessionMng: app.ringtone.util.AppSession,
    private val preferencesHelper: AppSettings,
    private val adManager: AdManager,
    private val ringtoneRepository: RingtoneRepository,
    private val categoryRepository: CategoryRepository,
    private val eventTrackingManager: EventTracker,
) : BaseViewModel() {

    companion object {
        private const val DEFAULT_CONFIG_FILE_NAME = "config_default"
    }


    /**
     * Never throws: a null asset read or any exception yields an empty string, which is then used
     * as both the default config and the local config value.
     */
    private fun readDefaultConfig(): String {
        var config: String
        try {
            config = readAssetText(DEFAULT_CONFIG_FILE_NAME) ?: ""
        } catch (e: Exception) {
            config = ""
        }
        return config
    }

    fun fetchCategoryList() {
        MainScope().launch(Dispatchers.IO) {
            categoryRepository.fetchCategory(
                { categories ->
                },
                { error ->
                })
        }
    }


    private fun appendPackageSuffix(key: String): String {
        // Example: with package "com.welmevan.funny.collections" and key "configs" this gives
        // "configs_com_welmevan_funny_collections_v2".
        return "${key}_${MainApplication.instance.packageName.replace(".", "_")}_v2"
    }


    /**
     * Waits 300 ms on the IO dispatcher before asking the repository; results go out through
     * postValue, which may be called from a background thread.
     */
    fun fetchHomeRingtone() {
        MainScope().launch (Dispatchers.IO){
                delay(300)

                ringtoneRepository.fetchHomeRingtone(
                    { homePage ->
                        // Nếu home page có data thì lưu
                        if (homePage?.ringtones.isNullOrEmpty()) {
                            // Không có data thì fetch home ringtone info
                            ringtoneRepository.retryFetchHomeRingtone(
                                { homeRingtoneInfo ->

                                    if (homeRingtoneInfo?.isS3Ringtones == true) {
                                        // The flag is only ever raised here, never cleared, so a
                                        // false or missing isS3Ringtones leaves an earlier true in
                                        // place.
                                        appSessionMng.useS3Ringtones = true
                                    }
                                    // True only when the info and its list are non-null and the
                                    // list is non-empty; a null info or an empty list both give
                                    // false.
                                    appSessionMng.hasRingtones = homeRingtoneInfo?.ringtones?.isNotEmpty() == true
                                    appSessionMng.getHomeRingtoneInfoLiveData().postValue(
                                        homeRingtoneInfo
                                    )
                                })
                        } else {
                            // Có data thì lưu home page
                            appSessionMng.hasRingtones = true
                            // Only reached when the first page carries at least one ringtone, so
                            // hasRingtones is set to true without further checks.
                            appSessionMng.homePageLiveData.postValue(
                                homePage
                            )
                        }
                    })
        }
    }

    /**
     * Runs in GlobalScope, so the config load continues even after this view model is cleared.
     */
    fun loadConfig() {
        GlobalScope.launch(Dispatchers.IO) {
            // Read local config
            val defaultConfig = readDefaultConfig()
            // Prepare config
            val key = appendPackageSuffix("configs")
            // Uses the same suffixed name as key, so the bundled text is stored under the key that
            // ConfigManager is initialised with.
            val localConfig = mapOf(appendPackageSuffix("configs") to defaultConfig)
            // Start fetching config
            configManager.init(
                key,
                SecurityToken.getToken(),
                SecurityToken.cConfigOrDefault,
                appSessionMng.sessionId,
                {
                    LocaleConfig.debugMode = true
                    adManager.setServer(configManager.getConfig().activeServer)
                    // Passes true only when the current country code appears in
                    // countrySupportRecordLoadAd; for example, code "US" with list ["US", "GB"]
                    // gives true.
                    adManager.setCountrySupportRecord(configManager.getConfig().countrySupportRecordLoadAd.contains(LocaleConfig.countryCode))
                    appSessionMng.ready = true
                    // setValue notifies active observers before returning, so an observer reacting
                    // to ready runs before inAppUpdate and the preference fields below are
                    // assigned.
                    appSessionMng.readyLiveData.setValue(true)

                    appSessionMng.inAppUpdate = configManager.getConfig().enableInAppUpdate
                    preferencesHelper.isActiveServer = configManager.getConfig().activeServer
                    preferencesHelper.latestVersionApp = configManager.getConfig().latestVersion
                    preferencesHelper.updatePackageName = configManager.getConfig().updatePackageName
                    adManager.setWaitingShowInter(configManager.getConfig().waitingShowInter)
                    // When the country code is absent from countrySupportDataRingSite, tracking
                    // switches to RING_GLOBAL; otherwise the content type is left unchanged.
                    if (!configManager.getConfig().countrySupportDataRingSite
                            .contains(LocaleConfig.countryCode)
                    ) {
                        eventTrackingManager.setContentType(ContentType.RING_GLOBAL)
                    }
                    preferencesHelper.server = StorageConfig.getNativeStorage()
                },
                defaultConfig,
                localConfig,
                {
                    // Writes the same ConfigManager country to preferences and to the AppConfig
                    // instance, then logs it.
                    preferencesHelper.country = configManager.getCountry()
                    AppConfig.FACTORY.getInstance()
                        .setCountry(configManager.getCountry())
                    AppLogger.log("SplashActivity ---> Country: ${configManager.getCountry()}")
                },
                {
                    AppConfig.FACTORY.apply {
                        // Updates ring storage first, so the log line reports the storage base and
                        // resolved URL as they are after the update.
                        this.getInstance().updateRingStorage()
                        AppLogger.log("SplashActivity ---> server: ${this.getInstance().storageBase}, storage: ${this.getInstance().resolveUrl()}")
                    }

                })

        }

    }
}
