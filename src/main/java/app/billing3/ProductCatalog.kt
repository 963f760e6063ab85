/*
 * Lists the subscription products to query from Play Billing, all of type "subs", with a server
 * client id string.
 */
package app.billing3

import com.android.billingclient.api.QueryProductDetailsParams

object ProductCatalog {
    val serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    /**
     * The last three entries share the one-year id, so a query built from this list names that
     * product three times.
     */
    val productList: List<QueryProductDetailsParams.Product> = listOf(
        QueryProductDetailsParams.Product.newBuilder().setProductId("com.tp.product.1_week").setProductType("subs").build(),
        QueryProductDetailsParams.Product.newBuilder().setProductId("com.tp.product.1_month").setProductType("subs").build(),
        QueryProductDetailsParams.Product.newBuilder().setProductId("com.tp.product.1_year").setProductType("subs").build(),
        QueryProductDetailsParams.Product.newBuilder().setProductId("com.tp.product.1_year").setProductType("subs").build(),
        QueryProductDetailsParams.Product.newBuilder().setProductId("com.tp.product.1_year").setProductType("subs").build()
    )
}
