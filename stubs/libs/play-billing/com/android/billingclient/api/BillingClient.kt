// A stand-in for Google Play Billing's BillingClient, for local runs and tests (not the library):
// the connection, product query and purchase flow that the app calls. The store here lists its
// products and prices (StoreCatalogue) but takes no payment: every purchase flow ends with an
// error and no purchase, so nothing is ever bought and no entitlement is ever given.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val ERROR = 6
    }

    object ProductType {
        const val SUBS = "subs"
    }

    /** True once a connection has been set up. */
    var isReady: Boolean = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        isReady = true
        stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    /** The products of the store's catalogue that the query names, once each. */
    internal fun query(params: QueryProductDetailsParams): ProductDetailsResult {
        if (!isReady) return ProductDetailsResult(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null)
        val ids = params.productList.map { it.productId }.distinct()
        return ProductDetailsResult(BillingResult(BillingResponseCode.OK), ids.mapNotNull { StoreCatalogue.find(it) })
    }

    /**
     * Starts a purchase of a listed product and offer. The store takes no payment, so the
     * listener then hears of an error with no purchases.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        val item = params.productDetailsParamsList.firstOrNull()
            ?: return BillingResult(BillingResponseCode.ITEM_UNAVAILABLE)
        val listed = StoreCatalogue.find(item.productDetails.productId)
        if (listed == null || listed.subscriptionOfferDetails.orEmpty().none { it.offerToken == item.offerToken }) {
            return BillingResult(BillingResponseCode.ITEM_UNAVAILABLE)
        }
        Handler(Looper.getMainLooper()).post {
            listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.ERROR), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build() = BillingClient(listener)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

/** The product query, answered from the store's catalogue. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult = query(params)
