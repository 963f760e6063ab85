/*
 * Queries Play Billing product details for a list of products and publishes them keyed by product
 * ID. The query runs through productDetailsResult on the IO dispatcher; on success each entry is
 * stored in a map, and the one-year product also sets isYearlyOffer and productDetailsStatic.
 */
package app.billing4

import app.billing3.AppLogger
import app.billing3.SubscriptionUtils
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BillingManager.queryProductDetails(productList: List<QueryProductDetailsParams.Product>) {
    val debouncedParams = QueryProductDetailsParams.newBuilder().setProductList(productList)
    // The query itself runs on a background dispatcher.
    val result = withContext(Dispatchers.IO) { productDetailsResult(debouncedParams) }
    val billingResult = result.billingResult
    val productDetailsList = result.productDetailsList
    // On a failed result or a null list this call publishes nothing and leaves subscriptionLoading
    // unchanged.
    if (billingResult.isSuccess() && productDetailsList != null) {
        val productDetailsResult = HashMap<String, ProductDetails>()
        for (productDetails in productDetailsList) {
            // A repeated product ID keeps the last entry.
            productDetailsResult[productDetails.productId] = productDetails
            AppLogger.info("Iap: >>> itemProductStartConnect: $productDetails")
            if ("com.tp.product.1_year" == productDetails.productId) {
                this.isYearlyOffer = (
                    SubscriptionUtils.hasFreeTrial(
                        productDetails
                    )
                )
                productDetailsStatic = productDetails;
            }
        }
        getProductDetails().value = productDetailsResult
        subscriptionLoading.value = true
    }
}
