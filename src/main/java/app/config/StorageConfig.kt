package app.config

import app.config2.AppConfig
import app.ringtone.util.ApiUrls
import com.welmevan.funny.collections.MainApplication

/**
 * Server and storage roots from the loaded config (commonInfo server, storage, haOrgStorage,
 * serverFailed); before the config is loaded, or where it leaves one empty, the catalogue base
 * URL (ApiUrls) stands in.
 */
object StorageConfig {
    private fun config() = MainApplication.instance.configManager.config

    private fun orBase(url: String?): String = if (url.isNullOrEmpty()) ApiUrls.getBaseUrl() else url

    fun getApiBaseUrl(): String = orBase(config().server)

    fun getNativeStorage(): String = orBase(config().storage)

    /** Empty where the config leaves it so; AppConfig.updateRingStorage then uses haOrgStorage. */
    fun getBaseStorageUrl(): String = config().storage.orEmpty()

    fun getStorageForPath(path: String): String = orBase(config().storage)

    fun getFallbackUrl(): String = orBase(config().haOrgStorage)

    /** Where ringtone audio is read from: the ring storage worked out by AppConfig.updateRingStorage. */
    fun getRingStorage(): String = AppConfig.getInstance().ringStorageUrl().ifEmpty { getFallbackUrl() }

    /** Where the rest requests go once the main server failed. */
    fun getBannerStorage(): String = orBase(config().serverFailed)
}
