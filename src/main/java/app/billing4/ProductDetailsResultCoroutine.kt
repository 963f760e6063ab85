/*
 * Builds the query parameters and suspends on the Billing Library's queryProductDetails extension,
 * returning its raw result without checking it.
 */
package app.billing4

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

internal suspend fun BillingManager.productDetailsResult(debouncedParams: QueryProductDetailsParams.Builder): ProductDetailsResult =
    billingClient.queryProductDetails(
        debouncedParams.build()
    )
