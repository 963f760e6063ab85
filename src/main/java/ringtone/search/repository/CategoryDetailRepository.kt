package ringtone.search.repository

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import api.ApiError
import api.ApiResult
import api.ApiSuccess
import api.formatError
import app.config.ConfigManager
import app.config2.AppConfig
import app.prefs.AppSettings
import app.ringtone.util.AppSession
import app.ringtone.util.AppUtils
import app.ringtone.util.AppConfig.SortConfig
import com.google.firebase.SecurityToken
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.data.network.ApiClient
import com.welmevan.funny.collections.model.CommonInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import java.io.FileInputStream
import java.nio.charset.Charset
import java.nio.file.Files
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

/**
 * Wraps ApiClient requests that load ringtone lists and turns each result into one emitted list
 * plus callback calls. Every request sends mobileId, the language from AppConfig, a fresh
 * SecurityToken and the app id from configManager. Every successful response writes its status
 * into appSession.requestTimeout.
 */
class CategoryDetailRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val preferences: AppSettings,
    private val configManager: ConfigManager<CommonInfo>,
    private val appSession: AppSession,
    private val mobileId: String
) {

    /**
     * Returns a cold flow, so no request runs until the flow is collected, and each collection
     * makes one request. Because of flowOn, the callbacks run on the IO dispatcher, so callers
     * that touch the UI must switch threads themselves.
     */
    suspend fun fetchRingtoneOfCollection(
        typeCollect: String,
        onSuccess: (Int) -> Unit,
        onEmpty: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) = flow<List<Ringtone>> {
        apiClient.fetchRingOfColl(
            typeCollect,
            AppConfig.getInstance().getLanguage2(),
            mobileId,
            SecurityToken.getToken(),
            true,
            configManager.getAppId()
        ).let { result ->
            when (result) {
                is ApiSuccess -> {
                    // If the success carries null data, nothing is emitted and no callback runs,
                    // so collectors see a flow that completes without a value.
                    result.data?.let {
                        appSession.requestTimeout = it.status
                        when {
                            // An empty list still emits an empty list and reports 0 before calling
                            // onEmpty(true). The non-empty branch never calls onEmpty(false),
                            // while fetchSearch does.
                            it.data.isEmpty() -> {
                                emit(ArrayList<Ringtone>())
                                onSuccess(0)
                                onEmpty(true)
                            }

                            else -> {
                                emit(it.data)
                                onSuccess(it.data.size)
                            }
                        }
                    }
                }

                is ApiResult.ApiResultException -> {
                    // An exception result emits an empty list and reports 0 but passes no message,
                    // whereas an ApiError also calls onError.
                    emit(listOf<Ringtone>())
                    onSuccess(0)
                }

                is ApiError -> {
                    emit(listOf<Ringtone>())
                    onSuccess(0)
                    onError(result.message)
                }
            }
        }
    }.flowOn(Dispatchers.IO)


    /**
     * Unlike the other fetchers this is not suspend. It can be called from anywhere, and the
     * request still runs only when the returned flow is collected.
     */
    fun fetchSearch(
        keySearch: String,
        cateId: String,
        onSuccess: (Int) -> Unit,
        onEmpty: (Boolean) -> Unit,
        loadMore: (Boolean) -> Unit,
        page: Int,
        onError: (String) -> Unit
    ) = flow<List<Ringtone>> {
        // Pages start at 1, so any page of 0 or below is treated as 1 and the offset never goes
        // negative.
        val currentPage = if (page <= 0) 1 else page
        // A cateId of "-1" selects the keyword request with keySearch. Any other cateId queries by
        // that id, and keySearch is then ignored.
        val result = if (cateId != "-1") {
            // Pages hold 40 items and the offset is (page - 1) * 40, so page 3 asks for items 80
            // to 119. Only this branch sends the "downDate_desc" sort.
            apiClient.fetchSearch(
                cateId,
                AppConfig.getInstance().getLanguage2(),
                (currentPage - 1) * 40,
                40,
                "downDate_desc",
                mobileId,
                SecurityToken.getToken(),
                true,
                configManager.getAppId()
            )
        } else {
            apiClient.fetchSearchByCate(
                keySearch,
                true,
                AppConfig.getInstance().getLanguage2(),
                (currentPage - 1) * 40,
                40,
                mobileId,
                SecurityToken.getToken(),
                true,
                configManager.getAppId()
            )
        }
        // Callback order differs by case. On empty, loadMore runs before the emit. On non-empty,
        // it runs after onSuccess, just before onEmpty(false).
        when (result) {
            is ApiSuccess -> {
                result.data?.let {
                    appSession.requestTimeout = it.status
                    when {
                        it.data.isEmpty() -> {
                            // loadMore is called only when the response has a non-null hasNext.
                            // Otherwise the caller's paging state is left unchanged.
                            it.hasNext?.let { hasNext -> loadMore(hasNext) }
                            emit(ArrayList<Ringtone>())
                            onSuccess(0)
                            onEmpty(true)
                        }

                        else -> {
                            // The server list is copied into a new ArrayList before it is emitted.
                            emit(ArrayList(it.data))
                            onSuccess(it.data.size)
                            it.hasNext?.let { hasNext -> loadMore(hasNext) }
                            onEmpty(false)
                        }
                    }
                }
            }

            is ApiResult.ApiResultException -> {
                emit(ArrayList<Ringtone>())
                onSuccess(0)
            }

            is ApiError -> {
                emit(ArrayList<Ringtone>())
                onSuccess(0)
                // ApiError here is reported through formatError(), while the other fetchers pass
                // result.message.
                onError(result.formatError())
            }
        }
    }
        .flowOn(Dispatchers.IO)

    /**
     * Top Down
     */
    suspend fun fetchTopDown(
        onSuccess: (Int) -> Unit, onError: (String) -> Unit
    ) = flow<List<Ringtone>> {
        apiClient.getTopDownRingtone(
            AppConfig.getInstance().getLanguage2(),
            mobileId,
            SecurityToken.getToken(),
            configManager.getAppId(),
            true
        ).let { result ->
            when (result) {
                is ApiSuccess -> {
                    result.data?.let {
                        appSession.requestTimeout = it.status
                        // The server list is kept unless shouldUseCache is true, which happens
                        // only when the list is empty and isActiveServer is set. In that case the
                        // local file named by SortConfig.sortTopDown is read instead. onSuccess
                        // still gets the server count, so a fallback reports 0 even when local
                        // entries are emitted.
                        val data = it.data.takeUnless { shouldUseCache(it) }
                            ?: findLocalRingtones(MainApplication.instance, SortConfig.sortTopDown)
                        emit(data)
                        onSuccess(it.data.size)
                    }
                }

                is ApiResult.ApiResultException -> {
                    emit(ArrayList<Ringtone>())
                    onSuccess(0)
                }

                is ApiError -> {
                    emit(ArrayList<Ringtone>())
                    onSuccess(0)
                    onError(result.message)
                }
            }
        }
    }.flowOn(Dispatchers.IO)

    suspend fun fetchTopNew(
        onSuccess: (Int) -> Unit, onError: (String) -> Unit
    ) = flow<List<Ringtone>> {
        apiClient.getTopNewRingtone(
            lang = AppConfig.getInstance().getLanguage2(),
            mobileId = mobileId,
            token = SecurityToken.getToken(),
            appId = configManager.getAppId(),
            firstOpen = true
        ).let { result ->
            when (result) {
                is ApiSuccess -> {
                    result.data?.let {
                        appSession.requestTimeout = it.status
                        // Same fallback as fetchTopDown, but it reads the file named by
                        // SortConfig.sortNew.
                        val data = it.data.takeUnless { shouldUseCache(it) }
                            ?: findLocalRingtones(MainApplication.instance, SortConfig.sortNew)
                        emit(data)
                        onSuccess(it.data.size)
                    }
                }

                is ApiResult.ApiResultException -> {
                    emit(ArrayList<Ringtone>())
                    onSuccess(0)
                }

                is ApiError -> {
                    emit(ArrayList<Ringtone>())
                    onSuccess(0)
                    onError(result.message)
                }
            }
        }
    }.flowOn(Dispatchers.IO)


    /**
     * Parses ';'-separated entries whose three fields are separated by '|'.
     */
    private fun parseRingtones(
        value: String,
    ): List<Ringtone> {
        // Each entry has its '|' replaced by ';' and is then split on ';'. Entries that do not
        // have exactly three fields are dropped without notice. For example, "a|b|c;d|e" yields
        // one Ringtone("a","b","c"), and the two-field entry is skipped.
        val ringtones = arrayListOf<Ringtone>()
        for (item in value.split(";".toRegex()).toTypedArray()) {
            val ringtone = item.replace("|", ";")
            val array = ringtone.split(";".toRegex()).toTypedArray()
            if (array.size == 3) {
                ringtones.add(
                    Ringtone(
                        array[0],
                        array[1],
                        array[2]
                    )
                )
            }
        }
        return ringtones
    }

    /**
     * The local file is used only when the server sent no ringtones and isActiveServer is set.
     */
    private fun shouldUseCache(list: List<Ringtone>) =
        list.isEmpty() && preferences.isActiveServer

    /**
     * Local data
     */
    private fun readLinesFromFile(context: Context, nameFile: String): List<String> =
        try {
            // The file is looked up in the "files" subdirectory of the app cache, which
            // AppUtils.ensureDirectory provides.
            val cropCacheDir = AppUtils.ensureDirectory(context.cacheDir, "files")

            val fileRestore = File(cropCacheDir, nameFile)
            // API 26 and above reads the file with Files.readAllLines in the platform default
            // charset. Older devices read it with AppUtils.readLines.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.readAllLines(fileRestore.toPath(), Charset.defaultCharset())
            } else {
                AppUtils.readLines(
                    FileInputStream(fileRestore),
                )
            }
        } catch (_: Exception) {
            // Any failure, a missing file included, yields an empty list. The caller then emits no
            // ringtones instead of failing the flow.
            arrayListOf()
        }

    @SuppressLint("DefaultLocale")
    private fun findLocalRingtones(context: Context, nameFile: String): List<Ringtone> {
        // The country value is turned into a string and upper-cased with the default locale, so it
        // matches line prefixes written in capitals.
        val key = "${preferences.country}"
        val country = key.uppercase(Locale.getDefault())
        var ringtones = listOf<Ringtone>()
        // The first line that contains the country code is parsed and returned at once. Until such
        // a line appears, every "OT:" line replaces the fallback, so the last one read wins. With
        // lines "OT:a|b|c" and "US:d|e|f" and country "US", the result is Ringtone("d","e","f").
        // Without the US line, the result would be a, b, c.
        readLinesFromFile(context, nameFile).forEach { line ->
            if (line.contains("OT:")) {
                ringtones = parseRingtones(line.replace("OT:", ""))
            }

            // contains matches the code anywhere in the line, not only as a prefix, while replace
            // removes only the "CODE:" form.
            if (line.contains(country)) {
                return parseRingtones(line.replace("$country:", ""))
            }
        }
        return ringtones
    }

    companion object
}
