/*
 * Stores two subscriptions through BillingDatabase's DAO and sets every row's status to 522 on the
 * IO dispatcher. It reads them back to check tokens, emails and statuses in insertion order, and
 * checks that each row got its own primary key.
 */
package com.tp.inappbilling.room

import org.robolectric.RuntimeEnvironment
import app.billing.SubscriptionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingDatabaseTest {
    @Test
    fun storeReplacesSubscriptionsAndUpdatesTheirStatus() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val dao = BillingDatabase.getInstance(app).subscriptionDao

        dao.setSubscriptions(listOf(
            SubscriptionStatus(sku = "com.tp.product.1_month", purchaseToken = "a"),
            SubscriptionStatus(sku = "com.tp.product.1_year", purchaseToken = "b", email = "u@example.com")
        ))
        withContext(Dispatchers.IO) { dao.updateStatus(522) }
        val rows = dao.getSubscriptions()
        assertEquals(listOf("a", "b"), rows.map { it.purchaseToken })
        assertEquals(listOf(null, "u@example.com"), rows.map { it.email })
        assertEquals(listOf(522, 522), rows.map { it.status })
        // Two distinct keys show the rows were stored separately, with neither replacing the
        // other.
        assertEquals(2, rows.map { it.primaryKey }.distinct().size)
    }
}
