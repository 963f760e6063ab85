/*
 * Extension that tells whether a Play Billing result succeeded.
 */
package app.billing4

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

fun BillingResult.isSuccess(): Boolean {
    // Any other response code, including user cancellation, counts as failure.
    return (responseCode == BillingClient.BillingResponseCode.OK)
}
