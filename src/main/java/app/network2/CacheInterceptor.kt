/*
 * Rewrites each outgoing request onto corrected storage URLs with identifying headers, then
 * answers it from an encrypted local cache or the network. For Retrofit methods marked Cacheable,
 * and only while the second-server setting is on, a key built from the URL path finds a CacheModel
 * row; its expiry and body are decrypted with the request host, and a fresh body whose JSON status
 * is "200" is returned without a network call. Otherwise the request proceeds, with single retries
 * for 203 replies, failed replies and exceptions. Gzipped replies are inflated and, on the main
 * path, cached for 24 hours.
 */
package app.network2

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.annotation.Cacheable
import app.base.StringIds
import app.config.StorageConfig
import app.config2.AppConfig
import app.dao.CacheModelDao
import app.prefs.AppSettings
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import app.ringtone.util.AppUtils
import app.ringtone.util.StringCipher
import com.google.firebase.SecurityToken
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.data.db.entity.CacheModel
import com.welmevan.funny.collections.data.model.ObjectJsonCache
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import okio.GzipSource
import okio.buffer
import retrofit2.Invocation

/**
 * Description: Gzip Interceptor for Retrofit
 * This is used for descompress gzip response from server
 *
 */

class CacheInterceptor @Inject constructor(private val cacheDao: CacheModelDao,
                           private val preferences: AppSettings, private val appSession: AppSession,
                           private val mobileId: String) : okhttp3.Interceptor {

    private val application: MainApplication = MainApplication.instance

    private fun correctUrl(inputUrl: String): String {
        var url = inputUrl
        if (url.contains("mp3")) {
            val fixUrl = AppConfig.getInstance().ringStorageUrl()
            if (TextUtils.isEmpty(fixUrl)) {
                return url
            } else {
                return url.replaceFirst("(http.*)/ringstorage/".toRegex(), fixUrl!!)
            }
        } else if (!url.contains(AppConfig.getInstance().storageBase) && !url.contains("getoriginstorage"))
            if (url.contains(appSession.baseUrl + "gz_data.json")) {
                val baseUrl = AppConfig.getStorageUrl()
                // replaceAfter keeps "/default/" and drops what follows it; without that marker
                // the storage URL is used whole.
                val newBase = baseUrl.replaceAfter("/default/", "")
                return url.replaceFirst("(http.*)/rest/".toRegex(), newBase)
            } else if (url.contains("/rest/"))
                return url.replaceFirst("(http.*)/rest/".toRegex(), AppConfig.getInstance().storageBase)
        // Reached by URLs already on storageBase or containing "getoriginstorage", and by non-mp3
        // URLs without "/rest/", which all come back unchanged.
        return url
    }

    /**
     * Builds the fallback URL for a retry. The mp3 check comes first, so an mp3 URL that also
     * contains "minringtone" still takes the mp3 branch. Its "/ringtonestorage/" is renamed so the
     * ringstorage prefix replacement applies. "/rest/" URLs move to the banner storage with
     * "&error=true" appended. "minringtone" URLs and URLs matching no case yield an empty string.
     */
    private fun getFailedDomain(url: String): String {
        var failedUrl = ""
        when {
            url.contains("mp3") -> {
                val domain = "/ringstorage/"
                var baseUrl = url
                baseUrl = baseUrl.replace("/ringtonestorage/", domain, ignoreCase = false)

                failedUrl = baseUrl.replaceFirst("(http.*)/ringstorage/".toRegex(),
                        StorageConfig.getRingStorage())
            }
            url.contains("minringtone") -> {
                failedUrl = ""
            }
            url.contains("/rest/") -> {
                failedUrl = url.replaceFirst("(http.*)/rest/".toRegex(), StorageConfig.getBannerStorage()) +
                        "&error=true"
            }
        }
        AppLogger.log("getFailedDomain $failedUrl")
        return failedUrl
    }

    /**
     * True only when Content-Encoding is exactly "gzip"; a missing header, "GZIP" or "gzip, br"
     * all give false.
     */
    private fun isGzipped(response: Response): Boolean {
        return response.header("Content-Encoding") != null &&
                response.header("Content-Encoding") == "gzip"
    }

    /**
     * Reads the whole body through GzipSource into memory, consuming the original body, and
     * returns a copy of the response carrying the plain text. The id-based cache write happens
     * first, only for status 200 with non-empty text; the default empty id skips it.
     */
    private fun rewriteGzipBody(response: Response, id: String = "", host: String = ""): Response {
        if (response.body == null) {
            return response
        }
        val body = response.body!!
        val bufferedSource = body.source()
        val stringBody = GzipSource(bufferedSource).buffer().readUtf8()
        if (id.isNotEmpty() && response.code == 200
                && stringBody != null && stringBody.isNotEmpty()) {
            val timeStart = System.currentTimeMillis()
            // Expiry is 86,400,000 ms after now; an entry stored at time 1,000 expires at
            // 86,401,000.
            val timeExpired = timeStart + (1000L * 60 * 60 * 24) //24 hours
            // A null from encrypt is stored as an empty string rather than stopping the insert;
            // all three values use host, which intercept later passes as the key for decrypt.
            val newBody = StringCipher.encrypt(stringBody, host) ?: ""
            val timeStartStr = StringCipher.encrypt(timeStart.toString(), host) ?: ""
            val timeExpiredStr = StringCipher.encrypt(timeExpired.toString(), host) ?: ""

            val data = CacheModel(id, newBody, timeStartStr, timeExpiredStr)
            cacheDao.insert(data)
        }
        val newBody = stringBody.toResponseBody(body.contentType())

        // Both headers described the compressed bytes, so they are dropped once the body is plain
        // text.
        val newHeaders = response
                .headers
                .newBuilder()
                .removeAll("Content-Encoding")
                .removeAll("Content-Length")
                .build()
        return response.newBuilder()
                .headers(newHeaders)
                .body(newBody)
                .message(response.message)
                .build()
    }

    /**
     * Every network response is also stored in pending, so the catch block can close whichever one
     * was open when an exception struck.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val urlTmp = chain.request().url.toUrl().toString()
        val useServer2 = preferences.isActiveServer2
        var pending: Response? = null
        try {
            val startTime: Long
            val urlString = correctUrl(urlTmp)
            AppLogger.log(">>>>>>>>>>>>>>>Start correctUrl =$urlString")
            startTime = System.currentTimeMillis()
            // addHeader appends to same-named headers the caller already set, while header
            // replaces any existing token and Content-Type. deviceID is a CRC-32 of the model
            // name, so devices of one model send the same value.
            val requestNew = chain.request().newBuilder()
                    .url(urlString)
                    .addHeader("User-Agent", MainApplication.instance.headerUserAgent)
                    .addHeader("Accept-Encoding", "zip, deflate, sdch")
                    .addHeader("AppID", appSession.appId)
                    .addHeader("deviceID", AppUtils.crc32Of(Build.MODEL).toString())
                    .addHeader("mobileID", mobileId)
                    .header("token", SecurityToken.getToken())
                    .header("Content-Type", "application/json")
                    .build()

            val newUrl = requestNew.url
            val domain = newUrl.host
            var id = ""
            var dataCache: String? = null
            // Retrofit tags requests with the Invocation of the called interface method; without
            // that tag cacheAnnotation is null and caching is skipped.
            val invocationResponse = request.tag(Invocation::class.java)
            val cacheAnnotation = invocationResponse?.method()?.getAnnotation(Cacheable::class.java)

            var jsonCache = true
            if (cacheAnnotation != null && useServer2) {
                //get cache
                val p = Pattern.compile(".+" + newUrl.host + "(.+?)&token.+")
                val m: Matcher = p.matcher(newUrl.toString())
                var matchUrl = if (m.find()) m.group(1) ?: newUrl.toString() else newUrl.toString()

                // This removes everything from "&mobileid=" to the end, so later parameters also
                // drop out of the key.
                matchUrl = matchUrl.replace("&mobileid=.+".toRegex(), "")
                matchUrl = matchUrl.replace("[-+^\\\\,\"*&^%\$@!~=;:<>/?.()]".toRegex(), "")
                matchUrl = matchUrl.lowercase(Locale.ENGLISH)
                id = StringCipher.makeCacheKey(matchUrl, domain)
                val cache = cacheDao.getById(id)
                if (cache != null && cache.data.isNotEmpty()) {
                    val timeStr = StringCipher.decrypt(cache.expired, domain)
                    // A null decryption counts as expired (0); non-numeric text makes toLong
                    // throw, which sends control to the outer catch and its fallback request.
                    val timeExpired = timeStr?.toLong() ?: 0L
                    val timeNow = System.currentTimeMillis()
                    if (timeExpired > timeNow) {
                        dataCache = StringCipher.decrypt(cache.data, domain)
                        // A cached body that fails to parse, or whose status is not "200", sets
                        // jsonCache false and forces a network call.
                        jsonCache = try {
                            Gson().fromJson(dataCache, ObjectJsonCache::class.java).status ==
                                    "200"
                        } catch (je: JsonSyntaxException) {
                            AppLogger.log(">>>>>>>>>>>>>>>GzipInterceptor json convert " +
                                    "JsonSyntaxException")
                            false
                        }
                    } else {
                        //collect expired cache entries
                        val allCache = cacheDao.getAll()
                        val removeCache = arrayListOf<CacheModel>()
                        allCache.forEach { cacheKeyExpired ->
                            val timeExpiredStr = StringCipher.decrypt(cacheKeyExpired.expired,
                                    domain)
                            val timeExpiredL = timeExpiredStr?.toLong() ?: 0L

                            if (timeExpiredL < timeNow) {
                                removeCache.add(cacheKeyExpired)
                            }
                        }
                        cacheDao.deleteAll(removeCache)
                    }
                }
            }

            // A cache hit is a synthetic 200 response tied to requestNew; no network call and no
            // load-API event happen.
            if (!dataCache.isNullOrEmpty() && jsonCache) {
                AppLogger.log("<OkHttp>  Id: $id from cache: $newUrl")
                return Response.Builder()
                        .code(200)
                        .body(dataCache.toResponseBody("application/json".toMediaTypeOrNull()))
                        .message("Response")
                        .addHeader("Content-Type", "application/json")
                        .request(requestNew)
                        .protocol(Protocol.HTTP_2)
                        .build()
            } else {
                // Also taken for requests without Cacheable, when server 2 is off, and on a miss,
                // an expired row or a cached non-200 status.
                var response = chain.proceed(requestNew).also { pending = it }
                AppLogger.log(">>>>>>>>>>>>>>>End "
                        + (System.currentTimeMillis() - startTime)
                        + "ms ---correctUrl =" + urlString + " ")
                AppLogger.log(">>>>>>>>>>>>>>>response "
                        + response
                        + "ms ---correctUrl =" + response.code)

                // Sent before any retry, so this event reports the first attempt only.
                MainApplication.instance.eventTrackingManager.sendLoadApiEvent("ev2_g6_loadapi",
                        newUrl, response.isSuccessful, startTime)
                if (response.isSuccessful) {
                    // A 203 counts as successful. It sends a fail-token event, and only when the
                    // newToken and oldToken strings are equal is the request repeated once;
                    // otherwise the 203 response is returned as is.
                    if (response.code == 203) {
                        val context: Context = MainApplication.instance
                        MainApplication.instance.eventTrackingManager
                                .sendLoadApiEvent("ev2_g6_failtokenapi", newUrl,
                                        null, null)
                        val newToken = context.getString(StringIds.newToken)
                        val oldToken = context.getString(StringIds.oldToken)
                        if (newToken == oldToken) {
                            // Closed before proceeding again, so its body and connection are
                            // released.
                            response.close()
                            var urlReBuild = if (urlTmp.contains("mp3")) {
                                correctUrl(urlTmp)
                            } else {
                                // Non-mp3 retries carry the oldToken string as the gcm_id query
                                // value.
                                correctUrl(urlTmp) + "&gcm_id=" +
                                        context.getString(StringIds.oldToken)
                            }
                            urlReBuild = correctUrl(urlReBuild)
                            val requestReBuild = chain.request().newBuilder()
                                    .url(urlReBuild)
                                    .addHeader("User-Agent",
                                            MainApplication.instance.headerUserAgent)
                                    .addHeader("Accept-Encoding",
                                            "zip, deflate, sdch")
                                    .addHeader("AppID", appSession.appId)
                                    .addHeader("deviceID", AppUtils.crc32Of(Build.MODEL).toString())
                                    .addHeader("mobileID", mobileId)
                                    .header("token", SecurityToken.getToken())
                                    .header("Content-Type", "application/json")
                                    .build()
                            response = chain.proceed(requestReBuild).also { pending = it }
                        }
                    }
                } else {
                    // A non-2xx reply is retried once against the fallback domain with only the
                    // caller's own headers, without those added above.
                    response.close()
                    // An empty fallback makes the request builder throw, which leads to the outer
                    // catch. That catch again finds an empty fallback, and the failure there
                    // returns the 999 response.
                    val urlReBuild = getFailedDomain(urlTmp)
                    val requestReBuild = chain.request().newBuilder()
                            .url(urlReBuild)
                            .build()
                    response = chain.proceed(requestReBuild).also { pending = it }
                    MainApplication.instance.eventTrackingManager.sendLoadApiEvent("ev2_g6_loadapi",
                            requestReBuild.url, response.isSuccessful,
                            startTime)
                }
                // Only gzipped replies pass through rewriteGzipBody, so a plain reply is never
                // cached, and nor is anything when id is empty.
                return if (isGzipped(response)) {
                    rewriteGzipBody(response, id, domain)
                } else {
                    response
                }
            }

        } catch (e: Exception) {
            // pending is still null when the failure came before any proceed call, such as during
            // URL correction or the cache lookup.
            pending?.close()
            try {
                val startTime = System.currentTimeMillis()
                val urlStr = getFailedDomain(urlTmp)

                val newRequest = chain.request().newBuilder()
                        .url(urlStr)
                        .build()
                // The fallback reply goes to rewriteGzipBody without an id, so it is never cached.
                val resultBack = chain.proceed(newRequest)
                MainApplication.instance.eventTrackingManager.sendLoadApiEvent("ev2_g6_loadapi",
                        newRequest.url, resultBack.isSuccessful,
                        startTime)
                return if (isGzipped(resultBack)) {
                    rewriteGzipBody(resultBack)
                } else {
                    resultBack
                }
            } catch (retryError: Exception) {
                // the reported error is the one from the first attempt
                val msg = when (e) {
                    is SocketTimeoutException -> "Timeout - Please check your internet connection"
                    is UnknownHostException -> "Unable to make a connection. " +
                            "Please check your internet"
                    is ConnectionShutdownException -> "Connection shutdown. Please check your internet"
                    is IOException -> "Server is unreachable, please try again later."
                    else -> {
                        // A null message becomes the text "null".
                        e.message.toString()
                    }
                }

                // Code 999 is outside 200–299, so callers see isSuccessful as false. The body is
                // the first exception's toString wrapped in braces, such as
                // "{java.net.SocketTimeoutException: timeout}", with no media type.
                return Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(999)
                        .message(msg)
                        .body("{$e}".toResponseBody(null))
                        .build()
            }
        }

    }

    companion object
}
