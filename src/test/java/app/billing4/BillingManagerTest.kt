package app.billing4

import app.billing.SubscriptionStatus
import app.billing2.BillingPreferences
import com.android.billingclient.api.BillingClient
import com.tp.inappbilling.room.BillingDatabase
import com.welmevan.funny.collections.ui.splash.AppHost
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The subscription state from the start: billing's error path and the server's check of stored purchases leave the user unpaid. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    @Test
    fun buyingAProductTheStoreDoesNotListEndsInTheErrorPath() {
        val main = AppHost.launchToHome()
        var error: Int? = null
        BillingManager.getInstance().launchBillingFlow2(main, "com.tp.product.2_year", BillingManager.PlanType.MONTHLY,
            object : BillingManager.BuyResultListener {
                override fun onStart() {}
                override fun onProgress(purchaseToken: String, activeUntilInMillis: Long) = error("no purchase is made")
                override fun onError(responseCode: Int, message: String) {
                    error = responseCode
                }
            })
        assertEquals(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, error)
        assertFalse(BillingManager.getInstance().isPremiumUser())
    }

    @Test
    fun storedPurchaseIsVerifiedAgainAndTheServersRefusalDeletesItLeavingTheUserUnpaid() {
        val main = AppHost.launchToHome()
        // A lapsed purchase is stored on the device, as the purchase flow keeps it.
        val dao = BillingDatabase.getInstance(main).subscriptionDao
        runBlocking { dao.addSubscription(SubscriptionStatus(isLocalPurchase = true, sku = "com.tp.product.1_year", purchaseToken = "GPA.stored-1")) }
        // The subscription server knows no such purchase (516): the row goes.
        AppHost.waitFor("the stored purchase to be verified") { runBlocking { dao.getSubscriptions() }.isEmpty() }
        assertTrue(URL(AppHost.server.baseUrl() + "_recorded").readText().contains("GPA.stored-1"))
        assertFalse(BillingManager.getInstance().isPremiumUser())
        assertEquals(false, BillingPreferences.getInstance(main).isVip)
    }
}
