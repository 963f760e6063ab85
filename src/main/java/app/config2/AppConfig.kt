/*
 * Holds the app's language tag and server-derived storage settings in one lazily created shared
 * instance, and builds request URLs through inner TextSource builders. The companion's init block
 * fills format patterns that end with the app id, and the builders fill their %s slots with
 * language, hash key, security token and their own fields, then put a storage base in front.
 * getInstance creates the shared instance on first use from the default locale and the stored
 * country. refreshServerConfig and updateRingStorage copy values out of the config manager's
 * CommonInfo, and ringStorageUrl() stays empty until updateRingStorage has run.
 */
package app.config2

import app.config.StorageConfig
import app.ringtone.util.AppUtils
import com.google.firebase.SecurityToken
import com.google.gson.Gson
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.model.CommonInfo
import com.tp.config.model.JsonSetting
import java.io.Serializable
import java.util.Locale

class AppConfig : Serializable {
    /**
     * Kept as "<language>_<country>", for example "en_US"; init and setCountry replace it.
     */
    private var language = "en_US"
    private var enabledFlag = "true"
    private var serverNtf = ""
    private var serverNtfV2 = ""
    private var ringStorageUrl = ""

    private var storageUrl = ""

    private var supportedLanguages: List<String> = emptyList()

    abstract inner class BuilderBase<K: TextSource>

    /**
     * Reads language and flag from the shared instance returned by getInstance(), not from the
     * enclosing object, and passes four arguments in order: language, hash key, token, enabled
     * flag.
     */
    private inner class PatternUrlBuilder(private val urlPattern: String) : TextSource() {
        override fun text(): String {
            val config = getInstance()
            val resolvedUrl = config.storageBase
            val urlSuffix = String.format(urlPattern, config.getLanguage2(), AppUtils.hashKey,
                    SecurityToken.getToken(), config.getEnabledFlag())

            return resolvedUrl + urlSuffix
        }
    }

    fun newPatternBuilder(): TextSource = PatternUrlBuilder(patternUrl)



    /**
     * Uses resolveUrl() with an empty path, so the storage choice does not depend on the image;
     * with the default empty image the result ends in "/".
     */
    inner class CollectionUrlBuilder : TextSource() {
        private var image: String = ""
        override fun text(): String {
            return  resolveUrl() +
                    "collections/" +
                    AppUtils.getAppIdPrefix(MainApplication.getInstance().appSession.appId) +
                    "/" +
                    image
        }

        fun setImage(image: String): CollectionUrlBuilder {
            this.image = image
            return this
        }
    }

    inner class CategoryUrlBuilder : TextSource() {
        private val categoryPath: String = "categories/%s/%s"
        private var image: String = ""
        /**
         * The image is used twice: resolveUrl(image) picks the storage base, then it fills the
         * second slot of categories/%s/%s after the app id part.
         */
        override fun text(): String {
            return resolveUrl(image) + String.format(categoryPath, AppUtils.getAppIdBeforeSec(MainApplication.getInstance().appSession.appId), image)
        }

        fun setImage(image: String): CategoryUrlBuilder {
            this.image = image
            return this
        }

    }

    val storageBase: String
        get() {
            return StorageConfig.getApiBaseUrl()
        }

    fun resolveUrl(path: String = ""): String {
        return StorageConfig.getStorageForPath(path)
    }


    fun refreshServerConfig() {
        // The cast throws ClassCastException if the manager's config is not a CommonInfo.
        var config = MainApplication.getInstance().configManager.config as CommonInfo
        serverNtf = config.serverNtf
        serverNtfV2 = config.serverNtfV2

        // An empty server value leaves the previously stored monitoring endpoint unchanged.
        if (config.endpointMnt.length > 0) {
            MainApplication.getInstance().appPreferencesHelper.monitoringEndpoint = config.endpointMnt
        }
    }

    fun updateRingStorage() {
        val manager = MainApplication.getInstance().configManager
        val config = manager.config as CommonInfo

        var configStorageUrl = StorageConfig.getBaseStorageUrl()
        // An empty base storage URL falls back to StorageConfig's fallback URL.
        if (configStorageUrl.isEmpty()) {
            configStorageUrl = StorageConfig.getFallbackUrl()
        }

        ringStorageUrl = if(configStorageUrl.contains("/ringstorage/") || configStorageUrl.contains("storinghashtag")) configStorageUrl else if (config.isRingtoneCoordinator) "${configStorageUrl}${manager.country}/ringstorage/" else "${configStorageUrl}/ringstorage/"
    }

    /**
     * A non-empty path takes priority and gives resolveUrl(path) + path. Otherwise a non-empty id
     * builds a download URL on the shared instance's storage base, and with neither set text()
     * returns "".
     */
    inner class DownloadUrlBuilder @JvmOverloads constructor(private val path: String? = null) : TextSource() {
        override fun text(): String {
            return if (path?.isNotEmpty() == true) {
                resolveUrl(path!!) + path
            } else if (downId?.isNotEmpty() == true) {
                val conf: AppConfig = getInstance()
                val urlSuffix: String
                // A non-empty datatype selects the six-slot pattern with datatype; null or empty
                // uses the five-slot pattern without it.
                urlSuffix = if (datatype?.isNotEmpty() == true) {
                    // [0] = down_id, [1] = type, [2] = datatype, [3] = lang, [4] = mobile id, [5] = token
                    String.format(getDownloadDataUrl(), downId, type, datatype, conf.language, AppUtils.hashKey, SecurityToken.getToken())
                } else {
                    String.format(getDownloadUrl(), downId, type, conf.language, AppUtils.hashKey, SecurityToken.getToken())
                }
                conf.storageBase + urlSuffix
            } else {
                ""
            }
        }

        private var type = "down"
        /**
         * Starts as "", so the shorter pattern is used unless setDatatype gives a non-empty value.
         */
        private var datatype: String? = ""

        fun setType(type: String): DownloadUrlBuilder {
            this.type = type
            return this
        }

        fun setDatatype(datatype: String?): DownloadUrlBuilder {
            this.datatype = datatype
            return this
        }

        private var downId: String? = null

        fun withId(id: String?): DownloadUrlBuilder {
            downId = id
            return this
        }
    }

    inner class PageUrlBuilder : TextSource() {
        private var page = ""
        private var country = ""
        private var key_app = ""
        /**
         * All three fields default to "" and fill the first three slots (key app, country, page),
         * followed by hash key, token and the refresh flag.
         */
        override fun text(): String {
            val resolvedUrl = storageBase
            val urlSuffix = String.format(getDefaultRingsUrl(), key_app, country,
                    page, AppUtils.hashKey, SecurityToken.getToken(), AppUtils.shouldRefreshConfig())

            return resolvedUrl + urlSuffix
        }

        fun setPage(page: String): PageUrlBuilder {
            this.page = page
            return this
        }

        fun setCountry(country: String): PageUrlBuilder {
            this.country = country
            return this
        }

        fun setKeyApp(keyApp: String): PageUrlBuilder {
            this.key_app = keyApp
            return this
        }

    }

    /**
     * Returns a builder whose text is storageBase followed by the feedback pattern with the token
     * filled in.
     */
    fun newBuilderFactory() = FeedbackUrlBuilder()

    inner class DownloadBuilderFactory : BuilderBase<DownloadUrlBuilder>() {
        // Chains the setters, so a null id with no path gives a builder whose text() is "".
        fun build(id: String?, type: String, datatype: String?): DownloadUrlBuilder {
            return DownloadUrlBuilder().withId(id).setType(type).setDatatype(datatype)
        }

        fun forPath(path: String) = DownloadUrlBuilder(path)
    }

    inner class FeedbackUrlBuilder : TextSource() {
        override fun text(): String {
            return storageBase + String.format(getFeedbackUrl(), SecurityToken.getToken())
        }
    }


    fun newDownloadBuilders() = DownloadBuilderFactory()

    fun newPageBuilder() = PageUrlBuilder()

    fun setCountry(country: String): AppConfig {
        // Takes the language from the current default locale and drops the old language part, so
        // locale "fr" with "CA" gives "fr_CA".
        language = Locale.getDefault().language + "_" + country
        return this
    }

    fun getLanguage2() = language
    fun ringStorageUrl() = ringStorageUrl
    fun getEnabledFlag() = enabledFlag

    fun setStorage(storage: String) {
        this.storageUrl = storage
    }

    companion object {
        /**
         * Volatile so that threads passing the unsynchronized null check in getInstance see a
         * fully assigned reference.
         */
        @Volatile
        private var instance: AppConfig? = null
        /**
         * Returns the companion object itself.
         */
        val FACTORY get() = this

        private var countryLookupUrl: String = ""
        private var countryCodeUrl: String = ""
        private var downloadUrlPattern: String = ""
        private var downloadDataUrlPattern: String = ""
        private var appIdUrl: String = ""
        private var firebaseConfigUrl: String = ""
        private var s3ConfigUrl: String = ""
        private var defaultConfigUrl: String = ""
        private var categoryUrlPattern: String = ""
        private var collectionUrlPattern: String = ""
        private var pageUrlPattern: String = ""
        private var countryUrlPattern: String = ""
        private var datatypeUrlPattern: String = ""
        private var patternUrl: String = ""
        private var keyAppUrl: String = ""
        private var typeUrlPattern: String = ""
        private var downIdUrlPattern: String = ""
        private var storageRootUrl: String = ""
        private var nativeStorageUrl: String = ""
        private var ringtoneUrlPattern: String = ""
        private var appPrefixUrl: String = ""
        private var hashKeyUrl: String = ""
        private var ringUrlPattern: String = ""
        private var lastUrl: String = ""
        private var feedbackUrlPattern: String = ""
        private var defaultRingsUrl: String = ""

        /**
         * Runs on first access to the companion and needs MainApplication's instance and session,
         * because every pattern ends with the app id read here.
         */
        init {
            val buildFolder = MainApplication.getInstance().appSession.appId
            countryLookupUrl = "https://ipinfo.io/country"
            firebaseConfigUrl = AppUtils.joinStrings("https://app-config.example/configs-sdk28/",
                    MainApplication.getInstance().appSession.appId,
                    "gz_data.json")
            s3ConfigUrl = AppUtils.joinStrings("https://storage.example/configs/",
                    MainApplication.getInstance().appSession.appId,
                    "gz_data.json")
            defaultConfigUrl = AppUtils.joinStrings("https://storage.example/configs/default/",
                    MainApplication.getInstance().appSession.defaultAppId,
                    "gz_data.json")
            // Five slots in order: id, type, language, mobile id, token.
            downloadUrlPattern = "download/%s?type=%s&lang=%s&mobileid=%s&token=%s&appid=$buildFolder"
            defaultRingsUrl = "defaultrings/%s?country=%s&page=%s&config=false&mobileid=%s&token=%s&firstopen=%s&appid=$buildFolder"
            downloadDataUrlPattern = "download/%s?type=%s&datatype=%s&lang=%s&mobileid=%s&token=%s&appid=$buildFolder"
            feedbackUrlPattern = "feedback?token=%s&appid=$buildFolder"

            // If commonInfo or its URL is null, toString() stores the text "null" rather than an
            // empty string.
            val CONFIG = Gson().fromJson<JsonSetting>(SecurityToken.cConfigOrDefault, JsonSetting.getType())
            countryCodeUrl = CONFIG.commonInfo?.countryCodeURL.toString()
        }

        fun getDownloadUrl(): String {
            return downloadUrlPattern
        }

        fun getDownloadDataUrl(): String {
            return downloadDataUrlPattern
        }

        fun getFeedbackUrl(): String {
            return feedbackUrlPattern
        }

        fun getDefaultRingsUrl(): String {
            return defaultRingsUrl
        }

        fun getInstance(): AppConfig {
            // Double-checked: the lock is taken only while no instance exists, and the second
            // check inside keeps two racing threads from both calling initDefault.
            if (instance == null) {
                synchronized(AppConfig::class.java) {
                    if (instance == null) initDefault()
                }
            }
            return instance!!
        }

        fun getStorageUrl(): String {
            return defaultConfigUrl
        }

        fun initDefault() {
            val language = Locale.getDefault().language
            // The country comes from stored preferences, not from the locale.
            init(language, MainApplication.getInstance().appPreferencesHelper.country)
        }

        fun init(lang: String, country: String): AppConfig? {
            // Replaces any existing instance without taking the lock, so later getInstance calls
            // return the new object.
            instance = AppConfig().apply { language = lang + "_" + country }
            return instance
        }
    }
}
