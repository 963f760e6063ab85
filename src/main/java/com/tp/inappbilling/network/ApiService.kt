/*
 * Retrofit declarations for a billing backend. Each suspend call sends token and appid as query
 * parameters. The user and history calls also identify the caller by email and mobileid headers,
 * and the others post a PurchaseRequest or RegisterSubsRequest body. Every call returns a Retrofit
 * Response, so callers check the HTTP status and a possibly null body rather than catching HTTP
 * errors.
 */
package com.tp.inappbilling.network

import app.billing.BaseResponse
import app.billing.RegisterSubsRequest
import app.billing.ResponseStatus
import app.billing.PurchaseHistoryResponse
import app.billing.SubscriptionModel

import app.billing.request.PurchaseRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this service.
     */
    @GET("purchaseinfo")
    @Headers("Content-Type: application/json")
    suspend fun getPurchaseHistory(
        @Query("token") token: String,
        @Query("appid") appId: String,
        @Header("email") email: String,
        @Header("mobileid") mobileId: String,
    ): Response<BaseResponse<PurchaseHistoryResponse>>

    @GET("users")
    @Headers("Content-Type: application/json")
    suspend fun checkUser(
        @Header("email") email: String,
        @Header("mobileid") mobileId: String,
        @Query("token") token: String?,
        @Query("appid") appID: String?,
    ): Response<ResponseStatus>

    /**
     * No email or mobileid headers here, unlike the GET and DELETE calls, so identity travels in
     * the PurchaseRequest body.
     */
    @POST("signin")
    suspend fun signIn(
        @Query("token") token: String?,
        @Query("appid") appid: String?,
        @Body body: PurchaseRequest?,
    ): Response<BaseResponse<PurchaseHistoryResponse>>

    /**
     * Every argument is nullable, and Retrofit leaves out any header or query parameter whose
     * value is null.
     */
    @DELETE("users")
    @Headers("Content-Type: application/json")
    suspend fun deleteUser(
        @Header("email") email: String?,
        @Header("mobileid") mobileId: String?,
        @Query("token") token: String?,
        @Query("appid") appId: String?,
    ): Response<ResponseStatus?>

    /**
     * Parameters are non-null, and the result is SubscriptionModel directly rather than wrapped in
     * BaseResponse.
     */
    @POST("getsubcription")
    suspend fun fetchPurchases(
        @Query("token") token: String,
        @Query("appid") appid: String,
        @Body body: PurchaseRequest
    ): Response<SubscriptionModel>

    @POST("cancelsubcription")
    suspend fun cancelSubscription(
        @Query("token") token: String?,
        @Query("appid") appId: String?,
        @Body registerSubsRequest: RegisterSubsRequest,
    ): Response<BaseResponse<PurchaseHistoryResponse>>

    /**
     * Shares the RegisterSubsRequest body and response type with cancelSubscription and differs
     * only in path.
     */
    @POST("purchase")
    suspend fun postSubscription(
        @Query("token") token: String?,
        @Query("appid") appid: String?,
        @Body registerSubsRequest: RegisterSubsRequest,
    ): Response<BaseResponse<PurchaseHistoryResponse>>

}
