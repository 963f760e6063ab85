package app.billing.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the sign-in and subscription requests; Gson writes the private fields too.
 */
data class PurchaseRequest(
    @SerializedName("packageName") private val packageName: String,
    @SerializedName("sku") private val sku: String,
    @SerializedName("email") private val email: String,
    @SerializedName("purchaseToken") private val purchaseToken: String,
    @SerializedName("appId") private val appId: String,
    @SerializedName("mobileId") private val mobileId: String
)
