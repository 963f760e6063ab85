// A stand-in for Google Play Billing's PurchasesUpdatedListener, for local runs and tests (not the
// library): told of purchases. With no store it is never called.
package com.android.billingclient.api

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
