/*
 * Checks how SubscriptionStatus is built from a server purchase record, both with and without the
 * envelope carrying status and message.
 */
package app.billing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionStatusTest {
    /**
     * Sku, token and startTimeMillis 5 are fixed; only the three arguments vary.
     */
    private fun record(paymentState: Int?, willRenew: Boolean?, activeUntil: Long?) = PurchaseHistoryResponse(
        sku = "com.tp.product.1_year", purchaseToken = "token-1", isEntitlementActive = true,
        willRenew = willRenew, activeUntilMillisec = activeUntil, paymentState = paymentState,
        autoResumeTimeMillis = null, cancelReason = null, orderId = null, startTimeMillis = 5L
    )

    @Test
    fun statusFromServerEnvelopeMarksTrialAndKeepsServerStatus() {
        val status = SubscriptionStatus.fromSubscriptionModel(
            SubscriptionModel("active", 200, record(paymentState = 2, willRenew = true, activeUntil = 99L), null)
        )
        // paymentState 2 marks a free trial.
        assertTrue(status.isFreeTrial)
        assertTrue(status.isEntitlementActive)
        assertTrue(status.willRenew)
        assertFalse(status.isLocalPurchase)
        assertEquals(99L, status.activeUntilMillisec)
        // The envelope's 200 and "active" are copied through, and a server record is not a local
        // purchase.
        assertEquals(200, status.status)
        assertEquals("active", status.message)
    }

    @Test
    fun paidStateAndMissingValuesGiveNoTrialAndDefaults() {
        // paymentState 1 is no trial. Null willRenew, activeUntil, cancelReason and orderId become
        // false, 0 and empty strings, and with no envelope the status is 0.
        val status = SubscriptionStatus.fromUserSubscription(record(paymentState = 1, willRenew = null, activeUntil = null))
        assertFalse(status.isFreeTrial)
        assertFalse(status.willRenew)
        assertEquals(0L, status.activeUntilMillisec)
        assertEquals("", status.cancelReason)
        assertEquals("", status.orderId)
        assertEquals(5L, status.startTimeMillis)
        assertEquals(0, status.status)
    }
}
