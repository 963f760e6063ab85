// A stand-in for Google Play Billing's ProductDetailsResult, for local runs and tests (not the
// library): the answer of a product query.
package com.android.billingclient.api

class ProductDetailsResult internal constructor(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)
