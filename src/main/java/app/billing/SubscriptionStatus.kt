package app.billing

import androidx.room.Entity
import androidx.room.PrimaryKey
import timber.log.Timber

/**
 * A primaryKey of 0 lets Room assign the id on insert. sku and purchaseToken are the only
 * constructor arguments without defaults.
 */
@Entity(tableName = "subscriptions")
data class SubscriptionStatus(
    @PrimaryKey(autoGenerate = true)
    val primaryKey: Int = 0,
    val subscriptionStatusJson: String? = null,

    /** These are fields of the Subscription info. */
    var isLocalPurchase: Boolean = false,
    val email: String? = null,
    val sku: String,
    var purchaseToken: String,
    var isEntitlementActive: Boolean = false,
    /** Whether the subscription will renew. */
    var willRenew: Boolean = false,
    var activeUntilMillisec: Long = 0L,

    /** Indicates whether it's a free trial. */
    var isFreeTrial: Boolean = false,
    /** Whether the subscription is in the grace period. */
    val isGracePeriod: Boolean = false,
    /** Whether the subscription is on hold. */
    val isAccountHold: Boolean = false,
    /** Whether the subscription is paused. */
    val isPaused: Boolean = false,
    /** The time when the subscription will auto resume. */
    var autoResumeTimeMillis: Long = 0L,
    /** The cancel reason. */
    var cancelReason: String = "",
    var startTimeMillis: Long = 0L,
    var orderId: String = "",
    var message: String = "",
    var status: Int = 0
) {
    /** The row's id in the subscriptions table. */
    val id: Int
        get() = primaryKey

    /** A purchase that the subscription server refused stays inactive and does not renew. */
    fun setRejected(rejected: Boolean) {
        // Passing false changes nothing, so a rejection cannot be undone through this method.
        if (rejected) {
            isEntitlementActive = false
            willRenew = false
        }
    }

    companion object {
        /**
         * Builds a row from a PurchaseHistoryResponse and turns each null optional field into
         * false, 0 or an empty string.
         */
        fun fromUserSubscription(userSubscription: PurchaseHistoryResponse): SubscriptionStatus {
            return SubscriptionStatus(
                sku = userSubscription.sku,
                purchaseToken = userSubscription.purchaseToken
            ).apply {
                isLocalPurchase = false
                isEntitlementActive = userSubscription.isEntitlementActive
                willRenew = userSubscription.willRenew ?: false
                activeUntilMillisec = userSubscription.activeUntilMillisec ?: 0
                // isFreeTrial is true only when paymentState equals exactly 2; any other value
                // gives false.
                isFreeTrial = userSubscription.paymentState == 2
                autoResumeTimeMillis = userSubscription.autoResumeTimeMillis ?: 0
                cancelReason = userSubscription.cancelReason ?: ""
                orderId = userSubscription.orderId ?: ""
                startTimeMillis = userSubscription.startTimeMillis ?: 0
                // Rows built from history carry no server reply, so message and status keep their
                // empty defaults.
                message = ""
                status = 0
                Timber.d("appInfo set userSubscription: ${userSubscription.orderId}")
            }
        }
        /**
         * Uses the same field mapping as fromUserSubscription but reads from the model's data and
         * keeps the envelope's status and message. For example, status 200 is copied as is.
         */
        fun fromSubscriptionModel(userSubscription: SubscriptionModel): SubscriptionStatus {
            return SubscriptionStatus(
                sku = userSubscription.data.sku,
                purchaseToken = userSubscription.data.purchaseToken
            ).apply {
                isLocalPurchase = false
                isEntitlementActive = userSubscription.data.isEntitlementActive
                willRenew = userSubscription.data.willRenew ?: false
                activeUntilMillisec = userSubscription.data.activeUntilMillisec ?: 0
                isFreeTrial = userSubscription.data.paymentState == 2
                autoResumeTimeMillis = userSubscription.data.autoResumeTimeMillis ?: 0
                cancelReason = userSubscription.data.cancelReason ?: ""
                orderId = userSubscription.data.orderId ?: ""
                startTimeMillis = userSubscription.data.startTimeMillis ?: 0
                status = userSubscription.status
                message = userSubscription.message
                Timber.d("appInfo set userSubscription: ${userSubscription.data.orderId}")
            }
        }
    }
}
