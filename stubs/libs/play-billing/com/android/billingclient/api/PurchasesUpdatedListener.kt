// A stand-in for Google Play Billing's PurchasesUpdatedListener, for local runs and tests (not the
// library): told how a purchase flow ended. The store stand-in takes no payment, so it
// always hears of an error with no purchases.
package com.android.billingclient.api

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
