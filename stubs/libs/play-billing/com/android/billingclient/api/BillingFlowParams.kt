// A stand-in for Google Play Billing's BillingFlowParams, for local runs and tests (not the
// library): the product and offer that a purchase flow is for.
package com.android.billingclient.api

/**
 * build() here accepts an empty product list, unlike Play Billing, which throws
 * IllegalArgumentException; this stub's launchBillingFlow then returns ITEM_UNAVAILABLE.
 */
class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null

            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }

            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }

            fun build() = ProductDetailsParams(
                requireNotNull(productDetails) { "Product details must be provided." },
                requireNotNull(offerToken) { "Offer token must be provided." }
            )
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list: List<ProductDetailsParams> = emptyList()

        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }

        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
