/*
 * Reports a pending purchase to buyResultListener with its token and expiry, using 0 when the
 * status is null.
 */
package app.billing4

import app.billing.SubscriptionStatus
import com.android.billingclient.api.Purchase

internal fun BillingManager.processPendingSkuCoroutine(
    purchase: Purchase,
    isPremium: SubscriptionStatus?
) {
    buyResultListener?.onProgress(
        purchase.purchaseToken, isPremium?.activeUntilMillisec ?: 0L
    )
}
