// A stand-in for Google Play Billing's ProductDetails, for local runs and tests (not the library):
// the offers and price phases that the app reads, as the store's listing (StoreCatalogue) gives them.
package com.android.billingclient.api

class ProductDetails internal constructor(
    val productId: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class SubscriptionOfferDetails internal constructor(
        val offerId: String?,
        val offerToken: String,
        val pricingPhases: PricingPhases
    )

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(
        val priceAmountMicros: Long,
        val formattedPrice: String,
        val priceCurrencyCode: String
    )
}
