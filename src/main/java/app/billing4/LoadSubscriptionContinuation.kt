/*
 * Asks the server for a user's purchases, sending device and app identifiers along with the sku
 * and token saved in preferences.
 */
package app.billing4

import app.billing.ApiResult
import app.billing.SubscriptionStatus
import app.billing2.BillingPreferences
import api.ApiClient2
import app.billing3.AndroidIdProvider
import com.google.firebase.SecurityToken

private suspend
fun  BillingManager.invokeSubscription(purchaseToken: String, email: String, prefs: BillingPreferences) : ApiResult<SubscriptionStatus>? {
    // A stored sku or purchase token that is null is sent as an empty string, and the other
    // identifiers come from the app and device.
    return ApiClient2.getInstance(application).fetchUserPurchases(
                    token = SecurityToken.getToken(),
                    appId = appId,
                    mobileId = AndroidIdProvider.getAndroidId(application.applicationContext), //android id
                    packageName = application.packageName,
                    email = email,
                    sku = prefs.skuPost ?: "",
                    purchaseToken = prefs.purchaseTokenPost ?: ""
                )
}
