/*
 * Keeps one subscription manager per Application, made by initialize and reached through
 * getInstance, which fails until initialize has run. start connects the BillingClient, calls
 * queryProductDetails with the catalogue's product list once setup succeeds, and follows the local
 * subscription table for as long as the scope lives. A purchase begins at launchBillingFlow2,
 * which keeps the caller's BuyResultListener; the store answers in onPurchasesUpdated, each
 * purchase is registered with the subscription server, and a valid answer goes through
 * updateSubscription into the in-memory list, the table and premiumStatus. Coroutines run on the
 * main thread.
 */
package app.billing4

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient2
import app.billing.ApiResult
import app.billing.ClientIdentity
import app.billing.PurchaseHistoryResponse
import app.billing.RegisterSubsRequest
import app.billing.ResultStatus
import app.billing.SubscriptionStatus
import app.billing2.BillingPreferences
import app.billing3.AndroidIdProvider
import app.billing3.AppLogger
import app.billing3.ProductCatalog
import app.iap.IapEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.SecurityToken
import com.tp.inappbilling.room.BillingDatabase
import com.tp.inappbilling.ui.IapHomeTryFreeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's subscriptions: Play Billing for the purchase, the subscription server for its check,
 * the local subscription table for the state in between. A user is premium only while a
 * subscription checked by the server is active.
 */
class BillingManager private constructor(
    val application: Application,
    val appId: String,
    private val billingKey: String
) : PurchasesUpdatedListener {

    /** The kinds of plan a purchase screen offers. */
    enum class PlanType { MONTHLY, YEAR_TRIAL }

    /**
     * launchBillingFlow2 calls onStart first, before the product lookup; onError then gets either
     * a store response code or -1 when a failed server check carries no code.
     */
    interface BuyResultListener {
        fun onStart()
        fun onProgress(purchaseToken: String, activeUntilInMillis: Long)
        fun onError(responseCode: Int, message: String)
    }

    /**
     * SupervisorJob keeps one failed coroutine, such as one purchase's server check, from
     * cancelling the others; Dispatchers.Main puts the callbacks and the direct LiveData writes on
     * the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val billingClient: BillingClient = BillingClient.newBuilder(application).setListener(this).build()
    val database: BillingDatabase = BillingDatabase.getInstance(application)
    // Made on first use, once per Application: the IAP server is known only once the config has named the app's server.
    private val apiClient: ApiClient2 by lazy { ApiClient2.createInstance(application) }
    var subscriptions: List<SubscriptionStatus> = emptyList()

    val premiumStatus = MutableLiveData(false)
    /**
     * Keyed by product id; while it has no value, each launchBillingFlow2 ends in
     * ITEM_UNAVAILABLE.
     */
    private val productDetails = MutableLiveData<HashMap<String, ProductDetails>>()
    val subscriptionLoading = MutableLiveData(false)
    var productDetailsStatic: ProductDetails? = null
    var isYearlyOffer = false

    private val account = MutableLiveData<GoogleSignInAccount?>(GoogleSignIn.getLastSignedInAccount(application))
    val signedInAccount: LiveData<GoogleSignInAccount?>
        /**
         * The JVM name keeps this getter apart from getSignedInAccount(), which would otherwise
         * compile to the same signature.
         */
        @JvmName("signedInAccountData") get() = account

    var purchaseConfig: IapEvent? = null
    private var resultCallback: ((Any) -> Unit)? = null
    val onResult: ((Any) -> Unit)?
        get() = resultCallback
    var onSuccessHome: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var buyResultListener: BuyResultListener? = null
        private set

    val isPremiumUser: Boolean
        /**
         * Renamed for the JVM for the same reason: this getter and isPremiumUser() would share one
         * signature.
         */
        @JvmName("premiumUser") get() = premiumStatus.value == true

    fun isPremiumUser(): Boolean = premiumStatus.value == true

    fun getSignedInAccount(): LiveData<GoogleSignInAccount?> = account

    fun getProductDetails(): MutableLiveData<HashMap<String, ProductDetails>> = productDetails

    fun setOnResult(callback: ((Any) -> Unit)?) {
        resultCallback = callback
    }

    /**
     * Runs once per manager, from initialize, before the instance is published.
     */
    private fun start() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Product details are only requested after a successful setup; a failed setup is
                // only logged.
                if (billingResult.isSuccess()) scope.launch { queryProductDetails(ProductCatalog.productList) }
                else AppLogger.info("Iap: billing setup failed: ${billingResult.responseCode}")
            }

            override fun onBillingServiceDisconnected() {}
        })
        // Each change of the stored purchases re-verifies the lapsed local ones and decides VIP.
        scope.launch {
            // The label makes this call the manager's own collect rather than the flow's.
            database.subscriptionDao.observeSubscriptions().collect { this@BillingManager.collect(it) }
        }
    }

    /** Opens the purchase screen; fromIAP names the place it was opened from. */
    fun launchPurchase(activity: Activity, fromUser: Boolean, fromNotifyInApp: Boolean, fromIAP: String) {
        purchaseConfig = IapEvent(fromIAP)
        activity.startActivity(
            IapHomeTryFreeActivity.createIntent(activity, fromUser, fromNotifyInApp, false, fromIAP, null)
        )
    }

    /** Starts the store's purchase flow; the listener hears of the checked purchase or the error. */
    fun launchBillingFlow2(activity: Activity, productId: String, planType: PlanType, callback: BuyResultListener) {
        // Kept so that onPurchasesUpdated, which gets no reference to the caller, can report to
        // it; it stays until clearBuyResultListener or the next launch.
        buyResultListener = callback
        callback.onStart()
        val details = productDetails.value?.get(productId)
        // Only the first offer is used; a product with no offers, or a null offer list, fails like
        // a missing product.
        val offer = details?.subscriptionOfferDetails?.firstOrNull()
        if (details == null || offer == null) {
            callback.onError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "Product $productId is not available")
            return
        }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details).setOfferToken(offer.offerToken).build()
            )
        ).build()
        val result = billingClient.launchBillingFlow(activity, params)
        // Only a failure to open the flow is reported here; the purchase outcome arrives later in
        // onPurchasesUpdated.
        if (!result.isSuccess()) callback.onError(result.responseCode, "Billing flow could not start")
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A cancelled or failed purchase, or a success with a null list, reports through the
        // current listener, if any, and nothing is verified.
        if (!billingResult.isSuccess() || purchases == null) {
            buyResultListener?.onError(billingResult.responseCode, "Purchase not completed")
            return
        }
        for (purchase in purchases) {
            // One coroutine per purchase, so several purchases are checked independently and may
            // finish in any order.
            scope.launch {
                val result = verifyPurchaseWith(purchase.products.firstOrNull() ?: "", purchase.purchaseToken)
                val status = result.data
                // Both a SUCCESS status and a body are needed; otherwise onError gets -1 and an
                // empty message where the result has none.
                if (result.status == ResultStatus.SUCCESS && status != null) {
                    updateSubscription(status)
                    // updateSubscription runs first, so the list and the table already hold this
                    // purchase when the pending step runs.
                    processPendingSkuCoroutine(purchase, status)
                } else {
                    buyResultListener?.onError(result.code ?: -1, result.message ?: "")
                }
            }
        }
    }

    /**
     * Later purchase results and errors are then dropped until the next launchBillingFlow2.
     */
    fun clearBuyResultListener() {
        buyResultListener = null
    }

    /** Registers a purchase with the subscription server, which answers whether it is valid. */
    suspend fun verifyPurchaseWith(sku: String, purchaseToken: String): ApiResult<SubscriptionStatus> =
        apiClient.registerSubscription(
            SecurityToken.getToken(),
            RegisterSubsRequest(
                SecurityToken.getToken(), appId, AndroidIdProvider.getAndroidId(application), purchaseToken,
                application.packageName, sku, account.value?.email
            )
        )

    /**
     * Example: with subscriptions [A(t1), B(t2)] and a new C(t2), the list becomes [C, A], the
     * table is set to it and premiumStatus is posted from C.
     */
    suspend fun updateSubscription(status: SubscriptionStatus) {
        subscriptions = listOf(status) + subscriptions.filter { it.purchaseToken != status.purchaseToken }
        database.subscriptionDao.setSubscriptions(subscriptions)
        // first() cannot fail, since the list always holds status; postValue delivers later, so
        // premiumStatus.value may still be the old value right after this returns.
        premiumStatus.postValue(subscriptions.first().isEntitlementActive)
    }

    /** The subscription that runs longest, from the local table. */
    suspend fun getLastedSubscription(): SubscriptionStatus? =
        database.subscriptionDao.getSubscriptions().maxByOrNull { it.activeUntilMillisec }

    suspend fun checkUser(clientIdentity: ClientIdentity, onSuccess: () -> Unit) {
        val result = apiClient.checkUser(application.packageName, appId, clientIdentity)
        // A failed check is not reported; onSuccess is the only outcome passed on.
        if (result.status == ResultStatus.SUCCESS) onSuccess()
    }

    suspend fun deleteUser(clientIdentity: ClientIdentity, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val result = apiClient.deleteUser(application.packageName, appId, clientIdentity)
        if (result.status == ResultStatus.SUCCESS) onSuccess() else onFailure()
    }

    suspend fun getPurchaseHistory(email: String, androidId: String, callback: (PurchaseHistoryResponse?) -> Unit) {
        val result = apiClient.getPurchaseHistory(SecurityToken.getToken(), application.packageName, appId, email)
        // The callback always runs once, with null when the reply has no data.
        callback(result.data?.data)
    }

    /** Takes the account that the sign-in screen gave back; the screens showing the account read it again. */
    fun setSignedInAccount(signedIn: GoogleSignInAccount?) {
        // A null account is ignored, so this cannot sign out; logout clears the account.
        if (signedIn != null) account.value = signedIn
    }

    /** Signs the account in on the subscription server, with the purchase token kept from the last purchase. */
    suspend fun login(email: String): Boolean =
        invokeLogin(BillingPreferences.getInstance(application).purchaseTokenPost ?: "", email).status == ResultStatus.SUCCESS

    fun logout() {
        // The sign-out task is not awaited; the account is cleared at once.
        GoogleSignIn.getClient(application, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        account.value = null
    }

    companion object {
        /**
         * Volatile so a thread reading INSTANCE sees the manager another thread assigned.
         */
        @Volatile
        private var INSTANCE: BillingManager? = null

        val instance: BillingManager
            @JvmName("instanceValue") get() = getInstance()

        /** Once per Application: a new Application (a new process) gets a new manager. */
        fun initialize(application: Application, appId: String, billingKey: String) {
            // A repeat call with the same Application does nothing, even with a different appId or
            // key; a new Application replaces the manager.
            if (INSTANCE?.application === application) return
            INSTANCE = BillingManager(application, appId, billingKey).also { it.start() }
        }

        /**
         * JvmStatic lets Java call BillingManager.getInstance(); before initialize it throws
         * IllegalStateException.
         */
        @JvmStatic
        fun getInstance(): BillingManager =
            checkNotNull(INSTANCE) { "BillingManager.initialize must run first" }
    }
}
