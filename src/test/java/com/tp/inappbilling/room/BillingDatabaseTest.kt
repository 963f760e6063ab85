package com.tp.inappbilling.room

import android.database.sqlite.SQLiteDatabase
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
    fun storeFromVersion6MigratesAndReplacesSubscriptions() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The app's start opened the store already: close it and put a version 6 store in its
        // place (no status or message columns yet), which the next use opens and migrates.
        BillingDatabase.getInstance(app).close()
        app.deleteDatabase("subscriptions-db")
        val file = app.getDatabasePath("subscriptions-db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionStatusJson` TEXT, `isLocalPurchase` INTEGER NOT NULL, `email` TEXT, `sku` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `isEntitlementActive` INTEGER NOT NULL, `willRenew` INTEGER NOT NULL, `activeUntilMillisec` INTEGER NOT NULL, `isFreeTrial` INTEGER NOT NULL, `isGracePeriod` INTEGER NOT NULL, `isAccountHold` INTEGER NOT NULL, `isPaused` INTEGER NOT NULL, `autoResumeTimeMillis` INTEGER NOT NULL, `cancelReason` TEXT NOT NULL, `startTimeMillis` INTEGER NOT NULL, `orderId` TEXT NOT NULL)")
            db.execSQL("INSERT INTO subscriptions VALUES (1, NULL, 1, NULL, 'com.tp.product.1_year', 'old', 1, 1, 10, 0, 0, 0, 0, 0, '', 3, 'GPA.1')")
            db.version = 6
        }
        val dao = BillingDatabase.getInstance(app).subscriptionDao

        val migrated = dao.getSubscriptions().single()
        assertEquals("old", migrated.purchaseToken)
        assertEquals("GPA.1", migrated.orderId)
        assertEquals(0, migrated.status)
        assertEquals("", migrated.message)

        dao.setSubscriptions(listOf(
            SubscriptionStatus(sku = "com.tp.product.1_month", purchaseToken = "a"),
            SubscriptionStatus(sku = "com.tp.product.1_year", purchaseToken = "b", email = "u@example.com")
        ))
        withContext(Dispatchers.IO) { dao.updateStatus(522) }
        val rows = dao.getSubscriptions()
        assertEquals(listOf("a", "b"), rows.map { it.purchaseToken })
        assertEquals(listOf(null, "u@example.com"), rows.map { it.email })
        assertEquals(listOf(522, 522), rows.map { it.status })
        assertEquals(2, rows.map { it.primaryKey }.distinct().size)
    }
}
