/*
 * Reports a throwable by passing its message, which may be null, to AppLogger.error.
 */
package app.billing4

import app.billing.SubscriptionStatus
import kotlinx.coroutines.flow.FlowCollector
import app.billing3.AppLogger

private suspend fun BillingManager.error(collector: FlowCollector<List<SubscriptionStatus>?>, it: Throwable) {
    AppLogger.error(it.message)
}
