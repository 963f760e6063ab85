package app.billing4

import app.billing3.AppLogger
import app.billing3.SubscriptionUtils
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import fj.a1_2
import fj.g_2

internal suspend fun BillingManager.queryProductDetails(productList: List<QueryProductDetailsParams.Product>) {
    val debouncedParams = QueryProductDetailsParams.newBuilder().setProductList(productList)
    // The query itself runs on a background dispatcher.
    val result = g_2.g(a1_2.b()) { productDetailsResult(debouncedParams) }
    val billingResult = result.a()
    val productDetailsList = result.b()
    // On failure or a null list, stored details and loading flag stay unchanged.
    if (isSuccess(billingResult) && productDetailsList != null) {
        val productDetailsResult = HashMap<String, ProductDetails>()
        for (productDetails in productDetailsList) {
            // Duplicate product IDs keep the last entry.
            productDetailsResult[productDetails.productId] = productDetails
            AppLogger.instance.info("Iap: >>> itemProductStartConnect: $productDetails")
            // Only the yearly product sets the free-trial flag and static details.
            if ("com.tp.product.1_year" == productDetails.productId) {
                this.setYearlyOffer(
                    SubscriptionUtils.instance.hasFreeTrial(
                        productDetails
                    )
                )
                productDetailsStatic = productDetails;
            }
        }
        // Replaces the previous map whole, so products not returned drop out.
        getProductDetails().value = productDetailsResult
        getSubscriptionLoading().value = true
    }
}
