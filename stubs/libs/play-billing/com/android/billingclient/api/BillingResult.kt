// A stand-in for Google Play Billing's BillingResult, for local runs and tests (not the library):
// the response code of one billing call.
package com.android.billingclient.api

class BillingResult internal constructor(val responseCode: Int)
