/*
 * Reads subscription prices from Play Billing offers and runs a timed sale-off, with
 * BillingPreferences as shared state and WorkManager for delayed work. The price helpers pick an
 * offer, by offer id or simply the first one, and return its first phase priced above zero.
 * canShowSaleOff needs the config flag and four hours since lastSaleOffTime. Once it passes,
 * scheduleSaleOffAlert queues a delayed in-app alert, and startSaleOffCountdown marks the sale
 * running, stamps its start time and queues a one-day worker. getSaleOffEndTime reads that stamp
 * back.
 */
package app.billing3

import android.content.Context
import android.text.format.DateUtils

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.billing2.BillingPreferences

import com.android.billingclient.api.ProductDetails
import com.tp.inappbilling.worker.SaleOffInAppNotifyWorker
import com.tp.inappbilling.worker.SaleOffWorker

import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

object SubscriptionUtils {

    @JvmStatic
    fun getFreeTrialPricingPhase(productDetails: ProductDetails?): ProductDetails.PricingPhase? {
        // Takes the first offer whose offer id is "freetrial" and returns its first paid phase,
        // skipping zero-price trial phases; null if either is missing.
        return productDetails?.subscriptionOfferDetails?.firstOrNull { "freetrial" == it.offerId }?.pricingPhases?.pricingPhaseList?.find { it.priceAmountMicros > 0L }
    }

    @JvmStatic
    fun getNoTrialPricingPhase(productDetails: ProductDetails?): ProductDetails.PricingPhase? {
        // Same selection as the free-trial helper but for offer id "notrial", and it logs the
        // phase when one is found.
        return productDetails?.subscriptionOfferDetails?.firstOrNull { "notrial" == it.offerId }?.pricingPhases?.pricingPhaseList?.find { it.priceAmountMicros > 0L }?.also {
            AppLogger.info("Iap: getPricePackNoTrial: $it")
        }
    }

    @JvmStatic
    fun getSaleOffDiscountPercent(skuDetails: HashMap<String, ProductDetails>, isSaleOffYear: Boolean): Int? {
        val yearProductDetails = skuDetails["com.tp.product.1_year"] ?: return null
        val yearSaleProductDetails = skuDetails["com.tp.product.1_year"] ?: return null
        // Prices are in micros; for example, a regular price of 50,000,000 and a sale price of
        // 30,000,000 give (1 − 0.6) × 100 = 40 percent at the return below.
        val yearPrice = getBasePricingPhase(yearProductDetails)?.priceAmountMicros
        val yearSalePrice = getBasePricingPhase(yearSaleProductDetails)?.priceAmountMicros
        // Null when either product has no phase priced above zero.
        if (yearPrice == null || yearSalePrice == null) return null
        // Percentage saved by the sale price relative to the regular price
        return (((1 - (yearSalePrice * 1.0) / yearPrice) * 100).roundToInt())
    }

    @JvmStatic
    fun getSaleOffEndTime(context: Context): Long? {
        // A running sale-off ends one day after it started
        if (BillingPreferences.getInstance(context).runningSaleOff == true) {
            // With a start stamp of 1,000,000 ms the end is 87,400,000 ms; a null running flag or
            // a missing stamp gives null.
            BillingPreferences.getInstance(context).lastSaleOffTime?.let {
                return it + DateUtils.DAY_IN_MILLIS
            }
            return null
        }
        return null
    }

    @JvmStatic
    fun getBasePricingPhase(productDetails: ProductDetails?): ProductDetails.PricingPhase? {
        // Takes the first offer whatever its id; get(0) throws if the offer list exists but is
        // empty.
        return productDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.find { it.priceAmountMicros > 0L }
    }

    @JvmStatic
    fun isSaleOffCooldownOver(context: Context): Boolean {
        // At least four hours must have passed since the last sale-off started
        val lastShownTime = BillingPreferences.getInstance(context).lastSaleOffTime ?: 0L
        return (System.currentTimeMillis() - lastShownTime) > 4 * DateUtils.HOUR_IN_MILLIS
    }

    @JvmStatic
    fun hasFreeTrial(productDetails: ProductDetails?): Boolean {
        // Returns true at the first offer whose id is "freetrial"; null details or no offers give
        // false.
        productDetails?.subscriptionOfferDetails?.forEach {
            if ("freetrial" == it.offerId) {
                AppLogger.info("Iap: getFreeTrial True")
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun canShowSaleOff(context: Context): Boolean {
        // A null config flag counts as inactive.
        return BillingPreferences.getInstance(context).isActiveSaleOffFromConfig == true && isSaleOffCooldownOver(context)
    }

    @JvmStatic
    fun scheduleSaleOffAlert(context: Context, force: Boolean = false) {
        if (!canShowSaleOff(context)) return

        // Segment users wait one minute before the alert, all others 45 seconds.
        val delayMs = if (BillingPreferences.getInstance(context)
                .isSegmentUser == true
        ) DateUtils.MINUTE_IN_MILLIS else 45 * 1000L

        AppLogger.info("SaleOff scheduled alert")

        val saleOffIapNotifyWorkRequest =
            OneTimeWorkRequest.Builder(SaleOffInAppNotifyWorker::class.java)
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .build()

        // KEEP leaves an already pending "sale_off_in_app" request in place, so repeated calls
        // don't restart its delay.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "sale_off_in_app",
                ExistingWorkPolicy.KEEP,
                saleOffIapNotifyWorkRequest
            )
    }

    @JvmStatic
    fun startSaleOffCountdown(context: Context): Boolean {
        if (!canShowSaleOff(context)) return false
        // A null flag is not equal to false, so the countdown starts only when runningSaleOff has
        // been stored as false.
        if (BillingPreferences.getInstance(context).runningSaleOff == false) {

            BillingPreferences.getInstance(context).runningSaleOff = true
            // This stamp also restarts the four-hour cooldown and sets the end time that
            // getSaleOffEndTime returns.
            BillingPreferences.getInstance(context).lastSaleOffTime = System.currentTimeMillis()

            val saleOffWorkRequest =
                OneTimeWorkRequest.Builder(SaleOffWorker::class.java)
                    .setInitialDelay(DateUtils.DAY_IN_MILLIS, TimeUnit.MILLISECONDS)
                    .build()

            // REPLACE cancels any pending countdown and queues this one-day request in its place.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "sale_off_countdown",
                    ExistingWorkPolicy.REPLACE,
                    saleOffWorkRequest
                )
            return true
        }
        return false
    }

    fun isPremiumFrom(context: Context, fromUI: String?): Boolean {
        return try {
            // True only for segment users coming from "premium" or "dialogRwVip"; an exception
            // while reading preferences gives false.
            if (BillingPreferences.getInstance(context).isSegmentUser == true) {
                if (fromUI == "premium" || fromUI == "dialogRwVip") {
                    true
                } else false
            } else false
        } catch (_: Exception) {
            false
        }
    }

    /** Drops the in-app sale-off alert that scheduleSaleOffAlert queued, and any alert already pending. */
    @JvmStatic
    fun cancelSaleOffAlert(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork("sale_off_in_app")
        BillingPreferences.getInstance(context).isPendingSaleOffAlert = false
    }
}
