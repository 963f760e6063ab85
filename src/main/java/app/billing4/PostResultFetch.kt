/*
 * Verifies a stored subscription's sku and purchase token through verifyPurchaseWith on the IO
 * dispatcher and returns the ApiResult to the caller.
 */
package app.billing4

import app.billing.ApiResult
import app.billing.SubscriptionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BillingManager.fetchPvr(status: SubscriptionStatus): ApiResult<SubscriptionStatus> {
            return withContext(Dispatchers.IO) {
                verifyPurchaseWith(
                    status.sku,
                    status.purchaseToken
                )
            }
}
