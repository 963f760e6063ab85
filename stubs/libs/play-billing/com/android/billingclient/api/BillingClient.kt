// A stand-in for Google Play Billing's BillingClient, for local runs and tests (not the library):
// only the response codes that the app reads. There is no store here, so nothing is ever bought.
package com.android.billingclient.api

abstract class BillingClient {
    object BillingResponseCode {
        const val OK = 0
    }
}
