package com.welmevan.funny.collections.data.repository

import api.ApiError
import api.ApiResult.ApiResultException
import api.ApiSuccess
import api.formatError
import api.formatException
import com.google.firebase.SecurityToken
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.data.network.ApiClient
import com.welmevan.funny.collections.model.ObjectCateJson
import app.config2.AppConfig
import javax.inject.Inject
import app.prefs.AppSettings
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import app.ringtone.util.AppUtils

/**
 * mobileId is sent as the mobileId query on every request made here.
 */
class CategoryRepository @Inject constructor(
    private val mobileId: String,
    private val apiClient: ApiClient,
    private val storage: AppSettings,
    private val appSessionMng: AppSession
) {
    private val tag = "CategoryRepository"
    
    private val apiService = apiClient

    /**
     * Sort order sent with every category page request.
     */
    private fun getDefaultOrder(): String {
        return "downDate_desc"
    }
    
    /**
     * Fetch categories from API
     * @param onSuccess Callback when categories are fetched successfully
     * @param onError Callback when error occurs
     */
    suspend fun fetchCategory(
        onSuccess: (List<ObjectCateJson.Category>) -> Unit,
        onError: (String) -> Unit
    ) {
        // The session list acts as an in-memory cache. Once it holds anything, no request is made.
        // The cached list is returned even if language2 has changed since it was filled.
        if (appSessionMng.categories.isNotEmpty()) {
            AppLogger.i("$tag >>>>>>>>>>>> get list cate from cache appSessionMng.categories size = ${appSessionMng.categories.size}")
            onSuccess(appSessionMng.categories)
            return
        }

        val response = apiService.getCategoryList(
            lang = AppConfig.getInstance().getLanguage2(),
            mobileId = mobileId,
            token = SecurityToken.getToken(),
            appId = appSessionMng.appId,
            firstOpen = AppUtils.shouldRefreshConfig()
        )
        
        // onSuccess runs before the cache is refilled. clear then addAll replaces the cached list
        // rather than appending to it. If data is null, neither callback fires.
        if (response is ApiSuccess) {
            response.data?.let { responseBody ->
                onSuccess(responseBody.data)
                appSessionMng.categories = responseBody.data
            }
        }

        if (response is ApiResultException) {
            onError(response.formatException())
            AppLogger.e(tag + " >>>>>>>>>>>>onException:" + response.formatException())
        }

        if (response is ApiError) {
            onError(response.formatError())
            AppLogger.e(tag + " >>>>>>>>>>>>onException:" + response.formatError())
        }

    }
    
    /**
     * Fetch ringtones for a specific category with pagination
     * @param categoryId Category ID to fetch ringtones for
     * @param page Page number for pagination
     * @param onSuccess Callback when ringtones are fetched successfully with pagination info
     * @param onError Callback when error occurs
     */
    suspend fun fetchRingtoneByCategory(
        categoryId: String,
        page: Int,
        onSuccess: (List<Ringtone>, Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        // A page of 0 or less is treated as page 1. With 40 items per page, page 3 gives offset (3
        // - 1) * 40 = 80.
        val currentPage = if (page <= 0) 1 else page
        val offset = (currentPage - 1) * 40
        
        val response = apiService.fetchRingtoneByCategoryId(
            cat = categoryId,
            lang = AppConfig.getInstance().getLanguage2(),
            offset = offset.toString(),
            limit = 40,
            order = getDefaultOrder(),
            mobileid = mobileId,
            token = SecurityToken.getToken(),
            firstopen = AppUtils.shouldRefreshConfig().toString(),
            appid = appSessionMng.appId
        )

        // A null data fires no callback at all. A missing hasnext counts as no further pages.
        if (response is ApiSuccess) {
            response.data?.let { responseBody ->
                // The server's hasnext flag tells whether more pages exist
                onSuccess(responseBody.data, responseBody.hasnext == true)
            }
        }

        if (response is ApiResultException) {
            onError(response.formatException())
            AppLogger.e(tag + " >>>>>>>>>>>>onException:" + response.formatException())
        }

        if (response is ApiError) {
            onError(response.formatError())
            AppLogger.e(tag + " >>>>>>>>>>>>onException:" + response.formatError())
        }

    }

}
