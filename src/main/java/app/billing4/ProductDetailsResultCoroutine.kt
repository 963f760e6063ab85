package app.billing4

import com.android.billingclient.api.QueryProductDetailsParams
import w2.d_2
import w2.h_2

/**
 * Takes a builder and builds fresh params on every call.
 */
internal suspend fun BillingManager.productDetailsResult(debouncedParams: QueryProductDetailsParams.Builder): h_2 =
    d_2.c(
        getBillingClient(),
        debouncedParams.build()
    )
