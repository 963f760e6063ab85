package app.settings

import app.billing4.BillingManager

/**
 * Ads are hidden from paid users only.
 */
object AdSettings {
    fun shouldHideAds(): Boolean = BillingManager.getInstance().isPremiumUser()
}
