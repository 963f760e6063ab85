// A stand-in for the Play Store's product listing, for local runs and tests (not the library):
// the subscriptions this app sells, with their offers and price phases, as the store would answer
// a product query. Listing a product sells nothing: the store stand-in takes no payment.
package com.android.billingclient.api

internal object StoreCatalogue {
    private fun phase(micros: Long) =
        ProductDetails.PricingPhase(micros, if (micros == 0L) "Free" else "$%.2f".format(micros / 1_000_000.0), "USD")

    private fun offer(productId: String, offerId: String?, vararg micros: Long) =
        ProductDetails.SubscriptionOfferDetails(offerId, "$productId:${offerId ?: "base"}",
            ProductDetails.PricingPhases(micros.map { phase(it) }))

    private val products = listOf(
        ProductDetails("com.tp.product.1_week", listOf(offer("com.tp.product.1_week", null, 1_990_000))),
        ProductDetails("com.tp.product.1_month", listOf(offer("com.tp.product.1_month", null, 4_990_000))),
        ProductDetails(
            "com.tp.product.1_year", listOf(
                offer("com.tp.product.1_year", "freetrial", 0, 29_990_000),
                offer("com.tp.product.1_year", "notrial", 29_990_000)
            )
        )
    )

    fun find(productId: String): ProductDetails? = products.firstOrNull { it.productId == productId }
}
