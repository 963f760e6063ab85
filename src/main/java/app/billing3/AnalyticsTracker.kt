/*
 * Sends billing-failure events to Firebase Analytics and writes the same event name and parameters
 * to the debug log first. Every event carries a "value" parameter of 1, then whatever the caller's
 * block adds. getInstance creates one shared tracker on first use and returns it after that.
 */
package app.billing3

import analytics.ParamBundle
import analytics.analytics
import app.ads.Firebase
import timber.log.Timber

class AnalyticsTracker {

    fun logEvent(eventName: String, block: (ParamBundle.() -> Unit)? = null) {
        val analytics = Firebase.analytics
        val params = ParamBundle().apply {
            param("value", 1L)
            block?.invoke(this)
        }
        Timber.d("IAPFirebase ${eventName} ${params.bundle.keySet().joinToString { "$it=${params.bundle.get(it)}" }}")
        analytics.logEvent(eventName, params.bundle)
    }

    companion object {
        private var instance: AnalyticsTracker? = null

        fun getInstance(): AnalyticsTracker {
            if (instance == null) {
                instance = AnalyticsTracker()
            }
            return instance!!
        }
    }

    fun logConnectFailure() {
        logEvent("e0_iap_connect_billing_client_failure")
    }

    fun logBuyFailure(errorCode: Int?) {
        // A null error code is sent as 0, so error_code is always present on buy failures;
        // logAckFailure below does the same.
        logEvent("e0_iap_buy_failure") { param("error_code", errorCode?.toLong() ?: 0L) }
    }

    fun logAckFailure(code: Int?) {
        logEvent("e0_iap_ack_failure") { param("error_code", code?.toLong() ?: 0L) }
    }
}
