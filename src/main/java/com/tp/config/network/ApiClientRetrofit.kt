/*
 * Retrofit interface whose suspend GET calls take a full URL on each call and return raw text or
 * results wrapped in ApiResult.
 */
package com.tp.config.network

import api.ApiResult
import com.tp.config.model.OriginStorage

import retrofit2.http.GET
import retrofit2.http.Url

internal interface ApiClientRetrofit {
    @GET
    suspend fun getStringSuspend(@Url url: String): String

    @GET
    suspend fun getOriginStorage(@Url url: String): ApiResult<OriginStorage>

    @GET
    suspend fun getConfigStringSuspend(@Url url: String): ApiResult<String>
}
