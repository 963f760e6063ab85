/*
 * Loads the home ringtone list and the collection lists from several sources: a paged home-page
 * endpoint, a JSON copy kept in AppSettings, a bundled asset file, and a region-specific settings
 * document. fetchHomeRingtone pages through the server using pageId, and the first page is
 * filtered and saved to storage.ringtoneHomeCache. loadOfflineHomeRingtones reads that cache back
 * and falls back to the asset file. retryFetchHomeRingtone retries the home request; on failure it
 * waits for the settings download, which the same call starts through fetchS3Ringtones, and builds
 * the list from settingsJson. The collection methods report results only through their callbacks.
 */
package com.welmevan.funny.collections.data.repository

import app.config2.AppConfig
import api.ApiError
import api.ApiResult
import api.ApiSuccess
import api.formatError
import api.formatException
import app.prefs.AppSettings
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import app.ringtone.util.AppUtils
import com.google.firebase.SecurityToken
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.data.model.HomePage
import com.welmevan.funny.collections.data.model.HomeRingtoneInfo
import com.welmevan.funny.collections.data.model.JsonSetting
import com.welmevan.funny.collections.data.model.ObjectCollection
import com.welmevan.funny.collections.data.model.Settings
import com.welmevan.funny.collections.data.network.ApiClient
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RingtoneRepository @Inject constructor(
    private val mobileId: String,
    private val apiClient: ApiClient,
    val storage: AppSettings,
    private val appSessionMng: AppSession,
) {

    /**
     * Page to request next. It starts at 0, and only the response for page 0 is passed through
     * saveRingtones. After each non-empty home response it is replaced by the pageId the server
     * returns.
     */
    var pageId = 0
    /**
     * Raw settings document from fetchS3Ringtones. It is empty before loading or after a failed
     * download, and getS3Ringtones treats empty as no data.
     */
    var settingsJson = ""
    /**
     * fetchS3Ringtones sets this after writing settingsJson, whether the download succeeded or
     * failed, and retryFetchHomeRingtone clears it. The retry loop polls it from another
     * coroutine, so the write has to be visible across threads.
     */
    @Volatile
    var s3Loaded = false


    /**
     * Starts the download on a new MainScope coroutine on Dispatchers.IO and returns at once. The
     * URL is AppConfig.getStorageUrl rewritten by AppUtils.rewriteUrlForRegion, with
     * storage.country passed as the first argument.
     */
    private fun fetchS3Ringtones() {
        AppLogger.log("fetchHomeRingtone load S3")
        MainScope().launch(Dispatchers.IO) {
            val oldUrl = storage.country
            try {
                val targetUrl = AppConfig.getStorageUrl()
                val rewriteUrlForRegion = AppUtils.rewriteUrlForRegion(oldUrl, targetUrl)
                settingsJson = apiClient.getStringResponse(rewriteUrlForRegion)
            } catch (e: Exception) {
                AppLogger.log("fetchHomeRingtone Exception" + e.message)
                // Clearing the text on any exception makes getS3Ringtones return null instead of
                // parsing an earlier value.
                settingsJson = "";
            }
            AppLogger.log("fetchHomeRingtone S3 load done")
            // Set after settingsJson is written, so a poller that reads true through the volatile
            // field also sees the final text.
            s3Loaded = true
        }
    }


    /**
     * Prefers the JSON saved by saveRingtones. Only when that string is empty does it read the
     * bundled asset.
     */
    private fun getCachedRingtones(): List<Ringtone>? {
        return if (storage.ringtoneHomeCache.isEmpty()) {
            getRingtonesInFile()
        } else {
            AppUtils.fromJsonList(storage.ringtoneHomeCache, Ringtone.getListType())
        }
    }

    /**
     * Parses infodata.json from assets and stamps every entry with fixed offline values: hometype
     * "offline", page and ring index 0, and waitingTimeDown -1. It returns null for an empty list
     * or when reading the file throws IOException.
     */
    private fun getRingtonesInFile(): List<Ringtone>? {
        return try {
            val json = AppUtils.readAssetText(MainApplication.instance, "infodata.json")
            val type = object : TypeToken<ArrayList<Ringtone?>?>() {}.type
            val list: List<Ringtone> = Gson().fromJson(json, type)
            if (list == null || list.isEmpty()) {
                null
            } else {
                list.forEach { ringtone: Ringtone ->
                    ringtone.hometype = "offline"
                    ringtone.datatype = "dataglobal"
                    ringtone.playInDetail = StatusType.NOK
                    ringtone.fromUI = UIType.HOME
                    ringtone.waitingTimeDown = -1
                    ringtone.ringInGroup = ""
                    ringtone.pageindex = 0
                    ringtone.ringindex = 0
                    ringtone.ringStorage = ""
                }
                list
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Builds ringtones from settingsJson for the user's country in storage.country. Country names
     * are compared ignoring case, and when several entries match, the last one wins; the same
     * holds for "ot".
     */
    private fun getS3Ringtones(): List<Ringtone>? {
        if (settingsJson.isEmpty()) return null
        val country = storage.country
        var foundUserCountry = false
        var usrCountryRing = Settings(country)
        var otherRings = Settings(country)
        // Malformed JSON or a missing serverInfo makes this return null.
        val listSettings = try {
            Gson().fromJson<JsonSetting>(settingsJson, JsonSetting.type)?.ServerInfo
        } catch (e: Exception) {
            null
        } ?: return null
        for (settings in listSettings) {
            if (settings.country.equals(country, ignoreCase = true)) {
                foundUserCountry = true
                usrCountryRing = settings
            }
            if (settings.country.equals("ot", ignoreCase = true)) {
                otherRings = settings
            }
        }
        // Fall back to the "ot" entry when the user's country has no ringtones
        var ringtones = if (foundUserCountry) usrCountryRing.ringtones else otherRings.ringtones
        // This also falls back when the user's country exists but lists no ringtones. If no "ot"
        // entry exists either, the result comes from the default Settings(country).
        if (ringtones.isEmpty()) {
            ringtones = otherRings.ringtones
        }
        val listRing: MutableList<Ringtone> = ArrayList<Ringtone>()
        // Indices continue from 1000, so three ringtones get 1000, 1001 and 1002.
        var index = 1000
        for (r in ringtones) {
            val ring = Ringtone(r.id, r.name, r.path)
            ring.index = index
            ring.hometype = r.hometype
            ring.url = r.path
            listRing.add(ring)
            index++
        }
        return listRing
    }


    /**
     * Saves every ringtone whose hometype is not "global" as JSON in storage.ringtoneHomeCache. If
     * the cache was empty before the call, it returns the full input; otherwise it returns the
     * filtered list. For example, with 5 inputs of which 2 are global, both cases save 3, the
     * first save returns 5 and later saves return 3.
     */
    private fun saveRingtones(listRingtone: List<Ringtone>): List<Ringtone> {
        var listSave: List<Ringtone> = ArrayList()
        try {
            listSave = listRingtone.filter { it.hometype != "global" }
            AppLogger.log(">>>>>>>>>>listSave: ${listSave.size}")
        } catch (e: IllegalArgumentException) {
            AppLogger.logError(e, "Error sort List")
        }
        // If filtering throws, listSave stays as the empty list and an empty JSON array is stored.
        val content = Gson().toJson(listSave)
        return if (storage.ringtoneHomeCache.isEmpty()) {
            storage.ringtoneHomeCache = content
            listRingtone
        } else {
            storage.ringtoneHomeCache = content
            listSave
        }
    }

    /**
     * Chooses the endpoint by tag: "trending", "topNew" and "topDown" have dedicated calls, and
     * any other tag is sent as a collection id. The collection-id call takes fallback before
     * ipCountry, while the other calls take them the other way round.
     */
    suspend fun fetchCollectionRingtones(
        tag: String,
        onSuccess: (List<Ringtone>) -> Unit,
        onError: (String) -> Unit
    ) {
        val language = AppConfig.getInstance().getLanguage2()
        val securityToken = SecurityToken.getToken()
        val ipCountry = appSessionMng.appId
        val fallback: Boolean = AppUtils.shouldRefreshConfig()
        val result = when (tag) {
            "trending" -> {
                apiClient.getTrendingRingtone(
                    language,
                    mobileId,
                    securityToken,
                    ipCountry,
                    fallback
                )
            }

            "topNew" -> {
                apiClient.getTopNewRingtone(
                    language,
                    mobileId,
                    securityToken,
                    ipCountry,
                    fallback
                )
            }

            "topDown" -> {
                apiClient.getTopDownRingtone(
                    language,
                    mobileId,
                    securityToken,
                    ipCountry,
                    fallback
                )
            }

            else -> {
                apiClient.fetchRingtoneByCollectionId(
                    tag,
                    language,
                    mobileId,
                    securityToken,
                    fallback,
                    ipCountry
                )
            }
        }
        // A success whose data is null calls neither callback.
        if (result is ApiSuccess) {
            result.data?.let {
                onSuccess(it.data)
            }
        }
        if (result is ApiResult.ApiResultException) {
            onError(result.formatException())
        }
        if (result is ApiError) {
            onError(result.formatError())
        }
    }

    /**
     * Requests the "home" collection list with cacheEnable false and reports through the callbacks
     * the same way as fetchCollectionRingtones.
     */
    suspend fun fetchCollections(
        onSuccess: (List<ObjectCollection.Collection>) -> Unit,
        onError: (String) -> Unit
    ) {
        val language = AppConfig.getInstance().getLanguage2()
        val securityToken = SecurityToken.getToken()

        val ipCountry = appSessionMng.appId
        val cacheEnable: Boolean = false
        val fallback: Boolean = AppUtils.shouldRefreshConfig()
        val type = "home"
        val result = apiClient.getCollections(
            language,
            mobileId,
            securityToken,
            ipCountry,
            cacheEnable,
            fallback,
            type
        )
        if (result is ApiSuccess) {
            result.data?.let {
                onSuccess(it.data)
            }
        }
        if (result is ApiResult.ApiResultException) {
            onError(result.formatException())
        }
        if (result is ApiError) {
            onError(result.formatError())
        }
    }

    /**
     * Requests the page in pageId on the caller's coroutine context. A non-empty result reaches
     * dataListener as HomePage(list, false), with page 0 going through saveRingtones first. Any
     * exception, null response or empty data gives HomePage(null, true).
     */
    suspend fun fetchHomeRingtone(dataListener: ((HomePage?) -> Unit)? = null) {
        var countUrl: String
        val homeRingtone = try {
            countUrl = AppConfig.getInstance()
                .newPageBuilder()
                .setKeyApp(appSessionMng.appId)
                .setCountry(storage.country)
                .setPage(pageId.toString())
                .toString()
            apiClient.getHomePageResponse(countUrl)
        } catch (e: Exception) {
            null
        }

        homeRingtone?.let {
            if (!it.data.isNullOrEmpty()) {
                val list =
                    if (pageId == 0) saveRingtones(it.data) else it.data
                try {
                    // A non-numeric pageId from the server leaves pageId unchanged, so the next
                    // call requests the same page again.
                    pageId = it.pageId.toInt()
                } catch (e: NumberFormatException) {
                    AppLogger.log("fetchHomeRingtone NumberFormatException")
                }
                val numberRingtoneHome = storage.numberRingtoneHome
                val currentSize = it.data.size
                dataListener?.let {
                    it(HomePage(list, false))
                }
                // Returning here keeps the failure callback below from also firing.
                return
            }
        }
        dataListener?.let {
            it(HomePage(null, true))
        }

    }

    /**
     * Runs synchronously and calls listener only when the cache or the asset yields a non-empty
     * list. Otherwise the listener is never called.
     */
    fun loadOfflineHomeRingtones(listener: ((HomeRingtoneInfo?) -> Unit)? = null) {
        val ringtoneOffline = getCachedRingtones()
        if (!ringtoneOffline.isNullOrEmpty()) {
            AppLogger.log("fetchHomeRingtone ringtoneOffline" + ringtoneOffline.size)
            listener?.let {
                it(HomeRingtoneInfo(ringtoneOffline, false))
            }
        }
    }

    /**
     * Clears s3Loaded before calling fetchS3Ringtones, so the clear cannot undo a download that
     * has already finished. Only the S3 path passes true as the third HomeRingtoneInfo argument.
     */
    fun retryFetchHomeRingtone(onResult: ((HomeRingtoneInfo?) -> Unit)? = null) {
        s3Loaded = false
        MainScope().launch(Dispatchers.IO) {
            val homeRingtone = try {
                val countUrl = AppConfig.getInstance()
                    .newPageBuilder()
                    .setKeyApp(appSessionMng.appId)
                    .setCountry(storage.country)
                    .setPage(pageId.toString())
                    .toString()
                apiClient.getHomePageResponse(countUrl)
            } catch (e: Exception) {
                null
            }


            // This success path leaves pageId and the cache untouched, unlike fetchHomeRingtone.
            if (homeRingtone != null && !homeRingtone.data.isNullOrEmpty()) {
                AppLogger.log("fetchHomeRingtone retry default Ok")
                onResult?.invoke(HomeRingtoneInfo(homeRingtone.data, true, false))
            } else {
                AppLogger.log("fetchHomeRingtone retry default failed")
                withContext(Dispatchers.IO) {
                    // Wait until fetchS3Ringtones has finished loading the settings
                    while (!s3Loaded) {
                        // The flag is checked once per second, with no limit on the number of
                        // checks.
                        delay(1000)
                    }
                    val ringtoneS3 = getS3Ringtones()
                    if (ringtoneS3.isNullOrEmpty()) {
                        // A null or empty S3 result is reported as an empty list, not as null.
                        onResult?.invoke(HomeRingtoneInfo(ArrayList(), true, false))
                    } else {
                        AppLogger.log("fetchHomeRingtone show S3 Ok")
                        onResult?.invoke(HomeRingtoneInfo(ringtoneS3, true, true))
                    }
                }
            }
        }
        fetchS3Ringtones()
    }


}
