package app.billing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One subscription record as the subscription server reports it; the optional values may be
 * absent from the reply.
 */
data class PurchaseHistoryResponse(
    @SerializedName("sku") @Expose val sku: String,
    @SerializedName("purchaseToken") @Expose val purchaseToken: String,
    @SerializedName("isEntitlementActive") @Expose val isEntitlementActive: Boolean,
    @SerializedName("willRenew") @Expose val willRenew: Boolean?,
    @SerializedName("activeUntilMillisec") @Expose val activeUntilMillisec: Long?,
    /** 2 marks a free trial. */
    @SerializedName("paymentState") @Expose val paymentState: Int?,
    @SerializedName("autoResumeTimeMillis") @Expose val autoResumeTimeMillis: Long?,
    @SerializedName("cancelReason") @Expose val cancelReason: String?,
    @SerializedName("orderId") @Expose val orderId: String?,
    @SerializedName("startTimeMillis") @Expose val startTimeMillis: Long?
)
