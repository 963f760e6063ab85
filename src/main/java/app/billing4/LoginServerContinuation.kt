package app.billing4

import app.billing.ApiResult
import app.billing.SubscriptionStatus
import api.ApiClient2
import com.google.firebase.SecurityToken

internal suspend
/**
 * The purchase token is sent with the sign-in request. The result is returned unchanged.
 */
fun BillingManager.invokeLogin(purchaseToken: String, email: String): ApiResult<SubscriptionStatus> =
    ApiClient2
        .getInstance(application)
        .signIn(
            token = SecurityToken.getToken(),
            packageName = application.packageName,
            sku = "",
            email = email,
            purchaseToken = purchaseToken
        )
