package app.billing4

import app.billing.ApiResult
import app.billing.SubscriptionStatus
import app.billing2.BillingPreferences
import app.billing3.DeviceUtils

private suspend
fun  BillingManager.invokeSubscription(purchaseToken: String, email: String, prefs: BillingPreferences) : ApiResult<SubscriptionStatus>? {
    // A missing stored sku or token is sent as an empty string. The Android ID goes as userId, and
    // a null result passes straight through.
    return apiService.fetchUserPurchases(
                    googleId = purchaseToken,
                    appId = getAppId(),
                    userId = DeviceUtils.getAndroidId(getApplication().applicationContext), //android id
                    packageName = getApplication().packageName,
                    email = email,
                    sku = prefs.getSkuPost2() ?: "",
                    purchaseToken = prefs.getPurchaseTokenPost2() ?: ""
                )
}
