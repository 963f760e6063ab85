package com.tp.inappbilling.ui

import app.billing2.BillingPreferences
import app.billing4.BillingManager
import app.binding.HomeBinding
import androidx.databinding.DataBindingUtil
import com.welmevan.funny.collections.ui.splash.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The premium purchase from Home's VIP badge, on the billing stand-in's store (which takes no payment). */
@RunWith(RobolectricTestRunner::class)
class IapHomeTryFreeActivityTest {
    @Test
    fun vipBadgeOpensPurchaseScreenWithStorePricesAndBuyingEndsUnpaid() {
        val main = AppHost.launchToHome()
        val homeBinding = DataBindingUtil.getBinding<HomeBinding>(AppHost.home(main)!!.requireView())!!
        homeBinding.headerImage.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(IapHomeTryFreeActivity::class.java.name, intent.component!!.className)
        assertEquals("topBar", intent.getStringExtra("from_ui"))

        val manager = BillingManager.getInstance()
        var reported: Any? = null
        val appCallback = manager.onResult
        manager.setOnResult { reported = it; appCallback?.invoke(it) }
        val iap = Robolectric.buildActivity(IapHomeTryFreeActivity::class.java, intent).setup().get()
        // The yearly product's free-trial offer: its paid phase is the price after the trial.
        AppHost.waitFor("the store's yearly price") { iap.binding.includeHomeFreeTrial.valueText.text.contains("$29.99") }
        assertEquals("Try it free for 3 days.", iap.binding.includeHomeFreeTrial.subtitleText.text.toString())
        assertTrue(manager.isYearlyOffer)

        // the user's tap comes a moment after the screen shows (the app ignores taps within 500 ms)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        iap.binding.titleText.performClick()
        AppHost.waitFor("the purchase to end") { iap.isFinishing }
        assertEquals(0, (reported as app.iap.IapEvent).yearTrialState)
        assertNull(manager.purchaseConfig)
        assertFalse(manager.isPremiumUser())
        assertTrue(BillingPreferences.getInstance(iap).purchaseTokenPost.isNullOrEmpty())
    }
}
