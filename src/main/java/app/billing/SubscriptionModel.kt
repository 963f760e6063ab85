/*
 * Gson envelope for one subscription reply whose data must be a PurchaseHistoryResponse.
 * SubscriptionStatus.fromSubscriptionModel copies its payload, status and message.
 */
package app.billing

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubscriptionModel(
    @SerializedName("message") @Expose val message: String,
    @SerializedName("status") @Expose val status: Int,
    @SerializedName("data") @Expose val data: PurchaseHistoryResponse,
    @SerializedName("dataError") @Expose private val dataError: JsonObject?
)
