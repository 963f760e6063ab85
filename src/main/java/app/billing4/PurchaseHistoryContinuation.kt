/*
 * Passes the data of a purchase-history result, which may be null, to the callback.
 */
package app.billing4

import app.billing.ApiResult
import app.billing.PurchaseHistoryResponse

private suspend
fun BillingManager.purchaseHistoryContinuation(
    callback: (PurchaseHistoryResponse?) -> Unit,
    result: ApiResult<PurchaseHistoryResponse>
) {
    callback.invoke(result.data)
}
