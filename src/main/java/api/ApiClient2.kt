/*
 * Wraps a Retrofit subscription service and turns each HTTP reply into an ApiResult. Each public
 * suspend method builds a call and a mapper and hands both to runWrap or runWrapCaught. Only
 * runWrapCaught turns thrown exceptions into error results; with runWrap they reach the caller.
 * The companion keeps one shared client: getInstance builds it on first use, and createInstance
 * builds a new one and replaces it.
 */
package api

import android.app.Application
import app.billing.ApiResult
import app.billing.ClientIdentity
import app.billing.RegisterSubsRequest
import app.billing.SubscriptionStatus
import app.billing.request.PurchaseRequest
import app.billing2.BillingPreferences
import app.billing3.AppLogger
import app.billing3.TextPair
import com.tp.inappbilling.network.ApiService
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient2(private val service: ApiService) {
    /**
     * The body is passed back unchanged, and runWrap is used, so a connection failure is thrown to
     * the caller rather than returned as an error.
     */
    suspend fun checkUser(packageName: String?, appId: String, identity: ClientIdentity) =
            runWrap(call = { service.checkUser(identity.email, identity.mobileId, packageName, appId) },
                    mapper = { it })

    suspend fun deleteUser(packageName: String?, appId: String, identity: ClientIdentity) =
            runWrap(call = { service.deleteUser(identity.email, identity.mobileId, packageName, appId) },
                    mapper = { it })

    suspend fun registerSubscription(token: String, request: RegisterSubsRequest): ApiResult<SubscriptionStatus> {
        AppLogger.info("Iap: =====> RegisterSubsRequest: $request")
        // The mapper uses it.data!!, so a 2xx reply with null data throws inside the mapper, and
        // runWrapCaught returns that as an error carrying the exception message.
        return runWrapCaught(call = { service.postSubscription(token, request.appId, request) },
                mapper = { SubscriptionStatus.fromUserSubscription(it.data!!) })
    }

    /**
     * This goes through runWrap, so exceptions from the call or from fromSubscriptionModel reach
     * the caller.
     */
    suspend fun fetchUserPurchases(token: String, packageName: String, sku: String, purchaseToken: String,
                                   email: String, mobileId: String, appId: String) = runWrap(call = {
        val request = PurchaseRequest(packageName, sku, email, purchaseToken, appId, mobileId)
        service.fetchPurchases(token, packageName, request)
    }, mapper = {
        AppLogger.info("Iap: fetchUserPurchases: $it")
        SubscriptionStatus.fromSubscriptionModel(it)
    })

    /**
     * The request is built inside the call lambda, so a failure while building it is also caught
     * by runWrapCaught.
     */
    suspend fun signIn(token: String, packageName: String, sku: String, email: String, purchaseToken: String) = runWrapCaught(call = {
        val request = PurchaseRequest(packageName, sku, email, purchaseToken, "", "")
        service.signIn(token, packageName, request)
    }, mapper = { SubscriptionStatus.fromUserSubscription(it.data!!) })

    suspend fun getPurchaseHistory(token: String, packageName: String, appId: String, email: String) = runWrapCaught(call = {
        service.getPurchaseHistory(token, packageName, email, appId)
    }, mapper = { it })

    /**
     * A 2xx reply with a body gives success with the mapped body; any other reply gives an error
     * with the HTTP code, message and error body.
     */
    private suspend fun <T, R> runWrap(call: suspend () -> Response<T>, mapper: (T) -> R): ApiResult<R> {
        val response = call()
        val body = response.body()
        // Both checks are needed: a 204 reply is successful but has a null body, so it takes the
        // error branch with code 204.
        return if (response.isSuccessful && body != null) ApiResult.success(mapper(body))
        else ApiResult.error(response.code(), response.message(), response.errorBody()?.string())
    }

    /**
     * As runWrap, but a call or mapper that throws (no connection, unreadable or empty reply)
     * gives an error result too.
     */
    private suspend fun <T, R> runWrapCaught(call: suspend () -> Response<T>, mapper: (T) -> R): ApiResult<R> =
        try {
            runWrap(call, mapper)
        } catch (e: Exception) {
            // Only the exception message is passed; no HTTP code is given here.
            ApiResult.error(msg = e.message)
        }

    companion object {
        /**
         * This is written only by createInstance, and both companion methods run under the same
         * companion lock.
         */
        private var instance: ApiClient2? = null

        @Synchronized
        fun getInstance(app: Application): ApiClient2 {
            if (instance == null) {
                createInstance(app)
            }
            // If the instance was null, createInstance has just set it, so the non-null assertion
            // holds.
            return instance!!
        }

        @Synchronized
        fun createInstance(app: Application): ApiClient2 {
            val DEFAULT_IAP_BASE_URL = "https://iap-server.example/iap-subcription/rest/"

            var baseUrl = DEFAULT_IAP_BASE_URL
            // Apps that provide their own IAP server take the base URL from the billing preferences
            if (app is TextPair) {
                // prepareIapConfig is called before iAPServer is read, and a null iAPServer falls
                // back to the default URL.
                app.prepareIapConfig()
                baseUrl = BillingPreferences.getInstance(app).iAPServer ?: DEFAULT_IAP_BASE_URL
            }
            val retrofit = Retrofit.Builder()
                    .client(OkHttpClient.Builder()
                            .followRedirects(true)
                            .followSslRedirects(true)
                            .addInterceptor(GzipResponseInterceptor(app.packageName))
                            .build())
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

            val service = retrofit.create(ApiService::class.java)
            instance = ApiClient2(service)
            return instance!!
        }
    }
}
