/*
 * Rebuilds the in-memory subscription list and the premium flag from stored statuses. Inactive
 * local purchases are re-verified with the server first. The first kept entry then sets the
 * premium state, which is posted to premiumStatus and saved in BillingPreferences.
 */
package app.billing4

import app.billing.ResultStatus
import app.billing.SubscriptionStatus
import app.billing2.BillingPreferences
import app.billing3.ErrorTracker

internal suspend fun BillingManager.collect(list: List<SubscriptionStatus>) {
    // Build “fixed” list where we retry server‐verification for expired local purchases
    val fixedList = mutableListOf<SubscriptionStatus>()
    for (status in list) {
        if (!status.isLocalPurchase)
            fixedList.add(status)
        else if (status.isEntitlementActive)
            fixedList.add(status)
        else {
            val postRes = fetchPvr(status)
            if (postRes.status == ResultStatus.SUCCESS) {
                // On success, the status returned by the server, not the stored one, is passed to
                // updateSubscription.
                updateSubscription(postRes.data!!)
            } else {
                // Every failure code is tracked, but only the two codes below change the database,
                // and any other code leaves the row untouched.
                ErrorTracker.getInstance()?.trackError(postRes.code)
                val code = postRes.code
                if (code == 516) {
                    database.subscriptionDao.deleteById(status.id)
                } else if (code == 522) {
                    status.setRejected(true)
                    database.subscriptionDao.update(status)
                }
            }
        }
    }
    subscriptions = fixedList
            // Determine if user is currently VIP
            val isVIP = fixedList.firstOrNull()?.isEntitlementActive ?: false
            premiumStatus.postValue(isVIP)
            if (isVIP) {
                // Persist VIP state in preferences
                BillingPreferences
                    .getInstance(application)
                    .isVip = true
            } else {
                BillingPreferences
                    .getInstance(application)
                    .isVip = false
            }
        }
