// A stand-in for Google Play Billing's Purchase, for local runs and tests (not the library): the
// products and token of a purchase. With no store, none is ever made.
package com.android.billingclient.api

class Purchase internal constructor(val products: List<String>, val purchaseToken: String)
