// A stand-in for Google Play Billing's BillingClientStateListener, for local runs and tests (not
// the library): told how the connection to the store went.
package com.android.billingclient.api

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}
