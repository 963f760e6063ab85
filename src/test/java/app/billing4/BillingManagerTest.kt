package app.billing4

import app.billing.SubscriptionStatus
import app.billing2.BillingPreferences
import com.android.billingclient.api.BillingClient
import com.welmevan.funny.collections.ui.splash.AppHost
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The subscription state from the start: billing's error path leaves the user unpaid. */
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
}
