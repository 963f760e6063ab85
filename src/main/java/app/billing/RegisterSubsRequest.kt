/*
 * Gson request body carrying a purchase's token, package name and sku plus token, appId, mobileId
 * and email. Only email is nullable, and only appId is publicly readable.
 */
package app.billing

import com.google.gson.annotations.SerializedName

data class RegisterSubsRequest(
    @SerializedName("token") private val token: String,
    @SerializedName("appId") val appId: String,
    @SerializedName("mobileId") private val mobileId: String,
    @SerializedName("purchaseToken") private val purchaseToken: String,
    @SerializedName("packageName") private val packageName: String,
    @SerializedName("sku") private val sku: String,
    @SerializedName("email") private val email: String?
)
