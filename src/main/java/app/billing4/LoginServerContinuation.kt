package app.billing4

import app.billing.ApiResult
import app.billing.SubscriptionStatus
import api.ApiClient2
import app.billing3.DeviceUtils

private suspend
/**
 * The purchase token is sent as googleId and the Android ID as userId. The result is returned
 * unchanged.
 */
fun BillingManager.invokeLogin(purchaseToken: String, email: String): ApiResult<SubscriptionStatus> =
    ApiClient2
        .getInstance(getApplication())
        .signIn(
            googleId = purchaseToken,
            appId = getAppId(),
            userId = DeviceUtils.getAndroidId(getApplication()),
            email = email,
            packageName = getApplication().packageName
        )
