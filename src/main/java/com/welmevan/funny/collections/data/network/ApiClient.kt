/*
 * Declares the Retrofit endpoints of the ringtone backend: keyword statistics, categories,
 * collections, ringtone lists, search and suggestion, plus requests made with a full URL for
 * pages, storage lookup, file downloads and reports. Most GET endpoints take the same lang,
 * mobileId, token, appid and firstopen query parameters, which CategoryRepository fills from
 * AppConfig, SecurityToken, its session and AppUtils. Most suspend methods return ApiResult, which
 * callers branch on as ApiSuccess, ApiError or ApiResultException. getRingtoneByKeyword,
 * getStringResponse, fetchOriginStorage and getHomePageResponse return the converted body
 * directly. The two non-suspend methods hand back a Call that the caller must run itself.
 */
package com.welmevan.funny.collections.data.network

import api.ApiResult
import app.annotation.Cacheable
import com.welmevan.funny.collections.data.model.CategoryJson
import com.welmevan.funny.collections.data.model.HomeRingtone
import com.welmevan.funny.collections.data.model.ObjectCollection
import com.welmevan.funny.collections.data.model.ObjectKeywords
import com.welmevan.funny.collections.data.model.ObjectSuggestionJson
import com.welmevan.funny.collections.data.model.RingtoneResponse
import com.welmevan.funny.collections.model.ObjectCateJson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiClient {

    /**
     * topKey defaults to false, so callers may leave it out. Boolean parameters are sent as the
     * text "true" or "false".
     */
    @GET("statistic")
    @Cacheable
    suspend fun fetchKeywordsSearch(
        @Query("topkey") topKey: Boolean = false,
        @Query("lang") lang: String,
        @Query("type") type: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("firstopen") firstOpen: Boolean,
        @Query("appid") appId: String
    ): ApiResult<ObjectKeywords>

    /**
     * Fetch list of all categories
     * @param lang Language code (e.g., "en", "es")
     * @return Response containing list of categories
     */
    @GET("categories")
    @Cacheable
    suspend fun getCategoryList(
        @Query("lang") lang: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Query("firstopen") firstOpen: Boolean
    ): ApiResult<ObjectCateJson>

    /**
     * Fetch ringtones of a collection by key
     * @param lang Language code (e.g., "en", "es")
     * @return Response containing the collection's ringtones
     */
    @GET("collection")
    @Cacheable
    suspend fun fetchRingOfColl(
        @Query("q") key: String,
        @Query("lang") lang: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("firstopen") firstOpen: Boolean,
        @Query("appid") appId: String
    ): ApiResult<RingtoneResponse>

    /**
     * Fetch ringtones of a category
     * @param cat ID of the category
     * @param lang Language code (e.g., "en", "es")
     * @param offset Pagination offset
     * @param limit Maximum number of items to return
     * @param order Sort order (e.g., "downDate_desc")
     * @return Response containing the category's ringtones
     */
    @GET("ringtones")
    @Cacheable
    suspend fun fetchRingtoneByCategoryId(
        @Query("cat") cat: String,
        @Query("lang") lang: String,
        @Query("offset") offset: String,
        @Query("limit") limit: Int,
        @Query("order") order: String,
        @Query("mobileId") mobileid: String,
        @Query("token") token: String,
        @Query("firstopen") firstopen: String,
        @Query("appid") appid: String
    ): ApiResult<CategoryJson>


    /**
     * This endpoint and the two after it take identical parameters and differ only in path, each
     * returning a RingtoneResponse list.
     */
    @GET("ringtrends")
    @Cacheable
    suspend fun  getTrendingRingtone(
        @Query("lang") lang: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Query("firstopen") firstOpen: Boolean
    ): ApiResult<RingtoneResponse>

    /**
     * Same parameters as getTrendingRingtone; only the "ringtopdown" path differs.
     */
    @GET("ringtopdown")
    @Cacheable
    suspend fun getTopDownRingtone(
        @Query("lang") lang: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Query("firstopen") firstOpen: Boolean
    ): ApiResult<RingtoneResponse>

    /**
     * Same parameters as getTrendingRingtone; only the "ringtopnew" path differs.
     */
    @GET("ringtopnew")
    @Cacheable
    suspend fun getTopNewRingtone(
        @Query("lang") lang: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Query("firstopen") firstOpen: Boolean
    ): ApiResult<RingtoneResponse>


    // Fetch search

    @GET("ringtones")
    @Cacheable
    suspend fun fetchSearchByCate(
        @Query("q") key: String,
        @Query("coll") coll: Boolean,
        @Query("lang") lang: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("firstopen") firstOpen: Boolean,
        @Query("appid") appId: String
    ):ApiResult<RingtoneResponse>

    /**
     * Search for ringtones by keyword
     * @param keyword Search term
     * @param lang Language code
     * @param offset Pagination offset
     * @param limit Maximum number of results
     * @return Search results containing matching ringtones
     */

    @GET("ringtones")
    @Cacheable
    suspend fun getRingtoneByKeyword(
        @Query("q") keyword: String,
        @Query("coll") coll: Boolean,
        @Query("lang") lang: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Query("firstopen") firstOpen: Boolean
    ): RingtoneResponse

    /**
     * Shares the "suggestion" path with getSearchSuggestion, but sends coll instead of cat and
     * page, and converts the body to ObjectSuggestionJson rather than RingtoneResponse.
     */
    @GET("suggestion")
    @Cacheable
    suspend fun fetchSearchBySuggestion(
        @Query("q") key: String,
        @Query("coll") coll: Boolean,
        @Query("lang") lang: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("firstopen") firstOpen: Boolean,
        @Query("appid") appId: String
    ): ApiResult<ObjectSuggestionJson>

    /**
     * Same path and cat/order parameters as fetchRingtoneByCategoryId. Here offset and firstopen
     * are typed Int and Boolean, so an offset of 40 is sent as "40", the same text as the String
     * form there.
     */
    @GET("ringtones")
    @Cacheable
    suspend fun fetchSearch(
        @Query("cat") cat: String,
        @Query("lang") lang: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("firstopen") firstOpen: Boolean,
        @Query("appid") appId: String
    ):ApiResult<RingtoneResponse>

    /**
     * Sends both offset and page, so callers must keep the two consistent with each other.
     */
    @GET("suggestion")
    @Cacheable
    suspend fun getSearchSuggestion(
        @Query("q") keyword: String,
        @Query("cat") cateId: String,
        @Query("lang") lang: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Query("firstopen") firstOpen: Boolean,
        @Query("page") page: Int
    ): ApiResult<RingtoneResponse>


    /**
     * One of three "collection" requests: this one selects by tag, fetchRingOfColl by q, and
     * getCollections lists collections using offline and type.
     */
    @GET("collection")
    @Cacheable
    suspend fun fetchRingtoneByCollectionId(
        @Query("tag") tag: String,
        @Query("lang") lang: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("firstopen") firstOpen: Boolean,
        @Query("appid") appId: String
    ): ApiResult<RingtoneResponse>

    /**
     * Fetch all ringtone collections
     * @param lang Language code
     * @return List of ringtone collections
     */
    @GET("collection")
    @Cacheable
    suspend fun getCollections(
        @Query("lang") lang: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Query("offline") offline: Boolean,
        @Query("firstopen") firstOpen: Boolean,
        @Query("type") type: String
    ): ApiResult<ObjectCollection>

    /**
     * Fetches an arbitrary absolute URL and returns the body as text. The return type is not
     * ApiResult, so a failed request is thrown to the caller rather than returned as a value.
     */
    @GET
    suspend fun getStringResponse(@Url url: String): String

    @GET("java-storage/storage/rest/getoriginstorage")
    suspend fun fetchOriginStorage(
        @Query("country") country: String,
        @Query("token") token: String,
        @Query("appid") appId: String
    ):String

    /**
     * Converts the body at the given full URL straight into a HomeRingtone.
     */
    @GET
    suspend fun getHomePageResponse(@Url url: String): HomeRingtone

    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String): ApiResult<ResponseBody>

    /**
     * The header labels the body as JSON while data is a String, so the caller builds the payload
     * text.
     */
    @POST
    @Headers("Content-Type: application/json")
    suspend fun requestRingtone( @Url url: String, @Body data: String): ApiResult<String>


    /**
     * Nothing is sent until the caller calls execute or enqueue on the returned Call. Like
     * downloadFile, the body is streamed and must be closed after reading.
     */
    @GET
    @Streaming
    fun downloadFileRetrofit(@Url url: String): Call<ResponseBody>

    /**
     * Also a plain Call that does nothing until executed or enqueued.
     */
    @GET
    fun sendRequestDownloadDone(@Url url: String): Call<String>
}
