/*
 * Shows a free-trial purchase screen for a yearly subscription, driven by product details that
 * BillingManager publishes as live data. When that data arrives, the yearly entry is stored, the
 * plan and click handlers are set, and price text is computed on the main scope. Tapping the title
 * text starts the billing flow; its listener records the outcome in BillingPreferences, hands the
 * shared purchaseConfig to onResult and finishes. purchaseConfig lives on the BillingManager
 * singleton: flags are set on it in onCreate and during the purchase, and it is reported either by
 * the purchase listener or in onDestroy for non-premium users. For VIP users a countdown to the
 * sale end runs only between onResume and onPause.
 */
package com.tp.inappbilling.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import app.billing4.BillingManager
import app.binding2.FreeTrialBinding
import com.android.billingclient.api.ProductDetails
import app.billing4.BillingManager.PlanType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.billing2.BillingPreferences
import app.prompt.LifecycleDialogHelper
import com.welmevan.funny.collections.R
import app.billing3.AppLogger
import app.billing3.SubscriptionUtils
import app.billing3.hide
import java.util.HashMap

class IapHomeTryFreeActivity: AppCompatActivity() {
    lateinit var loadingController: LifecycleDialogHelper
    lateinit var binding: FreeTrialBinding

    /**
     * Read lazily from the extras written by createIntent; it is null when the intent has no
     * extras, and the later == true checks treat null as false.
     */
    val fromUser by lazy { intent.extras?.getBoolean("from_user", false) }
    /**
     * Defaults to topBar when the extra is absent, but is null when there are no extras at all;
     * countTrialShows and SubscriptionUtils.isPremiumFrom both read it.
     */
    val fromUi by lazy { intent.extras?.getString("from_ui", "topBar") }
    private var productDetails: ProductDetails? = null
    private val fromRingId by lazy { intent.extras?.getString("from_ring_id", null) }

    /**
     * Snapshot of BillingPreferences.isVip taken in onCreate; later title and price refreshes use
     * this value instead of rereading preferences.
     */
    var vipUser = false
        private set

    /**
     * Filled by loadPriceDetails from the chosen base pricing phase; while it is null,
     * updateTitleAndPlan returns early and selectedPlan stays empty.
     */
    private var priceAmount: String? = null
    private var priceAmountMicros: Long = 0L
    private var currencyCode: String? = null
    /**
     * Holds the sale discount value that loadPriceDetails assigns, taken from preferences or
     * computed from the product map.
     */
    private var trialDays: Int? = null
    private var countDownTimer: CountDownTimer? = null
    private var rootView: View? = null

    // Unless opened by the user, marks the sale offer as seen after 3 seconds on screen
    private var loadJob = MainScope().launch {
        // A null fromUser counts as not opened by the user, so the delay still runs.
        if (fromUser == true) {
            return@launch
        }
        // If onDestroy cancels loadJob within these 3 seconds, the flag is never set.
        delay(3000)
        BillingPreferences.getInstance(this@IapHomeTryFreeActivity).isUserCareSaleOff = true
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_iap_home_try_free)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        binding.includeHomeFreeTrial.titleText.hide()
        loadingController = LifecycleDialogHelper(this)
        val billingPreferences = BillingPreferences.getInstance(this)
        vipUser = billingPreferences.isVip == true
        val billingManager = BillingManager.getInstance()

        val purchaseConfig = billingManager.purchaseConfig
        // The flags are written as 1 or 0 on the shared config, which onDestroy or the purchase
        // listener later passes to onResult.
        purchaseConfig?.setVipState(if (vipUser) 1 else 0)
        purchaseConfig?.setSegmentState(if (billingPreferences.onAbTestIap == true) 1 else 0)

        // The observer is tied to this activity's lifecycle, so plan and price views update on
        // each published product map.
        observeYearProduct()
        rootView = binding.root
        binding.priceText.text = getString(R.string.free_trial_info_first) + "\n" + getString(R.string.free_trial_info_second)

        val typeShowUi = BillingPreferences.getInstance(this).typeShowUI
        // The switch is on unless typeShowUI is exactly 2; a missing value counts as on.
        binding.setSwitchValue(typeShowUi == null || 2 != typeShowUi)

        countTrialShows()
    }

    override fun onDestroy() {
        super.onDestroy()
        val billingManager = BillingManager.getInstance()
        // Only non-premium users report the config here; after a purchase result the listener has
        // already reported it and set it to null, so the null check prevents a second report.
        if (!billingManager.isPremiumUser()) {
            val purchaseConfig = billingManager.purchaseConfig

            if (purchaseConfig != null) {
                billingManager.onResult?.invoke(purchaseConfig)
            }
        }

        if (fromUser == true || BillingPreferences.getInstance(this).showNotificationRemind == true) {
            SubscriptionUtils.isPremiumFrom(this, fromUi)
        }
        // Stops the pending sale-offer flag when the screen closes before 3 seconds; once the flag
        // was written, cancelling changes nothing.
        loadJob.cancel()
        loadingController.setResumed(false)
        billingManager.clearBuyResultListener()
        // Cleared after the report above so the next screen starts without this screen's config.
        billingManager.purchaseConfig = null
        rootView = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with startCountDown in onResume so at most one timer runs while the screen is
        // visible.
        cancelCountDown()
    }

    override fun onResume() {
        super.onResume()
        loadingController.setResumed(true)
        startCountDown()
        BillingManager.getInstance().onSuccessHome?.invoke()
        applyTransitionAnim()
    }

    private fun applyTransitionAnim() {
        overridePendingTransition(R.anim.iap_enter, R.anim.iap_exit)
    }

    override fun onStop() {
        super.onStop()
        loadingController.setResumed(false)
    }

    private fun countTrialShows() {
        val billingPreferences = BillingPreferences.getInstance(this)
        val currentCount = billingPreferences.countOpenIapScreen ?: 0
        // The count stops at 5: with a stored 4, an open from topBar stores 5, and later opens
        // leave it at 5. Opens from home or home_freetrial are never counted, and a null count is
        // treated as 0.
        val shouldCountAsTrial = currentCount < 5 && fromUi != "home" && fromUi != "home_freetrial"
        if (shouldCountAsTrial) {
            billingPreferences.countOpenIapScreen = currentCount + 1
        }
    }

    private fun refreshPlanView() {
        val billingManager = BillingManager.getInstance()
        updateTitleAndPlan(vipUser)
        bindClickListeners(billingManager)
    }

    private fun observeYearProduct() {
        val billingManager = BillingManager.getInstance()
        billingManager.getProductDetails().observe(this) { data ->
            val map = data as HashMap<String, ProductDetails>
            setProductDetails(map["com.tp.product.1_year"])
            refreshPlanView()
            // refreshPlanView runs before showSubscribePack computes prices, so on the first
            // emission priceAmount may still be null and the plan is then selected through
            // refreshPriceText.
            showSubscribePack(vipUser)
        }
    }

    private fun updateTitleAndPlan(isVipUser: Boolean) {
        if (priceAmount == null) return
        binding.titleText.isAllCaps = isVipUser
        val billingManager = BillingManager.getInstance()
        // The plan type follows BillingManager.isYearlyOffer, not a user choice; purchaseYearPlan
        // passes it to launchBillingFlow2.
        selectedPlan.set(if (billingManager.isYearlyOffer) PlanType.YEAR_TRIAL else PlanType.MONTHLY)
    }

    private fun bindClickListeners(billingManager: BillingManager) {
        binding.iconStart.setOnClickListener {
            closeClicked = true
            // onClose is invoked only while the yearly offer is active, before back navigation
            // closes the screen.
            if (billingManager.isYearlyOffer) {
                billingManager.onClose?.invoke()
            }
            onBackPressed()
        }

        binding.iconEnd.setOnClickListener {
            // Opens the policy page in whatever app handles ACTION_VIEW.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/home")))
        }

        binding.titleText.setOnClickListener {
            purchaseYearPlan()
        }
    }

    private fun purchaseYearPlan() {
        val billingPreferences = BillingPreferences.getInstance(this)
        val billingManager = BillingManager.getInstance()
        billingManager.purchaseConfig?.setBuyClickState(1)
        loadingController.showDialog()

        billingManager.purchaseConfig?.setEventName("yeartrial")
        // Without a selected plan the method returns here and no billing flow starts.
        val skuId = selectedPlan.get() ?: return

        AppLogger.instance.info("Iap: ============Click Buy, productId: ${"com.tp.product.1_year"}")
        billingManager.launchBillingFlow2(this@IapHomeTryFreeActivity, "com.tp.product.1_year", skuId, object : BillingManager.BuyResultListener {
            override fun onStart() {
                AppLogger.instance.info("Iap: ============Click Buy,onStart")
            }

            // Success path: hides the loader, stores sale time and token only for a newer
            // subscription start, reports the config once and closes the screen.
            override fun onProgress(purchaseToken: String, startTimeSubscription: Long) {
                loadingController.hideDialog()
                val lastSaleOffTime = billingPreferences.lastSaleOffTime
                // Example: a stored 1000 and a start of 1500 record the new time, sku and token; a
                // start of 900 leaves them. A null stored time counts as 0.
                if (startTimeSubscription > (lastSaleOffTime ?: 0L)) {
                    billingPreferences.lastSaleOffTime = startTimeSubscription
                    billingPreferences.buySkuType = "com.tp.product.1_year"
                    billingPreferences.purchaseTokenPost = purchaseToken
                }
                // Runs in every case, so buySkuType ends up as the config's event code, or null
                // once the config is gone.
                billingPreferences.buySkuType = billingManager.purchaseConfig?.getEventCode()

                billingManager.purchaseConfig?.setYearTrialState(1)

                // Clearing after the report keeps onDestroy from reporting the same config again.
                billingManager.purchaseConfig?.also {
                    billingManager.onResult?.invoke(it)
                    billingManager.purchaseConfig = null
                }

                billingPreferences.isActiveSaleOffFromConfig = false
                finish()
            }

            // Same steps as onProgress but with year-trial state 0 and no sale time or token
            // update; the screen still finishes.
            override fun onError(i: Int, error: String) {
                loadingController.hideDialog()
                billingPreferences.buySkuType = billingManager.purchaseConfig?.getEventCode()
                billingManager.purchaseConfig?.setYearTrialState(0)

                billingManager.purchaseConfig?.also {
                    billingManager.onResult?.invoke(it)
                    billingManager.purchaseConfig = null
                }

                finish()
            }
        })
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun startCountDown() {
        val endTime = SubscriptionUtils.getSaleOffEndTime(this)
        val isVip = BillingPreferences.getInstance(this).isVip
        // Both the VIP flag and a sale end time are needed; otherwise no timer is created.
        if (isVip == true && endTime != null) {
            // Remaining time is end minus now; an end 60000 ms ahead gives a one-minute timer that
            // ticks every second.
            val timer = VipCountDownTimer(endTime - System.currentTimeMillis(), this)
            timer.start()
            countDownTimer = timer
        }
    }

    /**
     * Ticks do nothing; onFinish reruns the price load when the sale time runs out. The timer
     * keeps a reference to the activity until onPause cancels it.
     */
    private class VipCountDownTimer(millisInFuture: Long, private val activity: IapHomeTryFreeActivity) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) = Unit

        override fun onFinish() {
            activity.showSubscribePack(false)
        }
    }

    private fun refreshPriceText() {
        // Guards updateTitleAndPlan on loaded details and price, so a refresh before pricing has
        // run changes nothing.
        if (productDetails != null && priceAmount != null) {
            updateTitleAndPlan(vipUser)
        }
    }

    /**
     * Load price details
     */
    private fun loadPriceDetails(): Boolean {
        val billingManager = BillingManager.getInstance()
        // With no product details nothing is loaded; the method returns true in every case.
        productDetails?.also { details ->
            try {
                // The yearly offer uses the phase without a trial, otherwise the base phase; if
                // neither is found, earlier price values are kept.
                val basePhase = if (billingManager.isYearlyOffer) {
                    SubscriptionUtils.getNoTrialPricingPhase(details)
                } else {
                    SubscriptionUtils.getBasePricingPhase(details)
                }
                if (basePhase != null) {
                    priceAmount = basePhase.formattedPrice
                    priceAmountMicros = basePhase.priceAmountMicros
                    currencyCode = basePhase.priceCurrencyCode
                }

                // The trial phase fills the included trial block; passing 3 as numberDay selects
                // the after-trial wording.
                val yearTrialPhase = SubscriptionUtils.getFreeTrialPricingPhase(details)
                if (yearTrialPhase != null) {
                    val trialInfo = binding.includeHomeFreeTrial

                    setPriceText(trialInfo.valueText, yearTrialPhase.formattedPrice, 3)
                    trialInfo.subtitleText.text = getString(R.string.free_trial_days_description).replace("2", "3", false)
                }
            } catch (e: Exception) {
            }

            var sale = BillingPreferences.getInstance(this).rateSaleOff

            // A stored discount above zero wins; otherwise it is computed from the current product
            // map and stays null if no map has been published.
            if (sale == null || sale <= 0) {
                sale = BillingManager.getInstance().getProductDetails().value?.let { map: HashMap<String, ProductDetails> ->
                    SubscriptionUtils.getSaleOffDiscountPercent(
                        map,
                        true
                    )
                }
            }
            trialDays = sale
        }
        return true
    }

    private fun setPriceText(textView: TextView, priceAmount: String?, numberDay: Int?) {
        if (priceAmount == null) return
        // A null numberDay picks the per-year wording and any other value the after-trial wording;
        // the day count itself never appears in the text.
        val str = if (numberDay == null) String.format(getString(R.string.price_per_year), priceAmount)
        else String.format(getString(R.string.price_after_trial), priceAmount)
        val ss = SpannableString(str)
        textView.text = ss
    }

    private fun showSubscribePack(required: Boolean) {
        // Runs on the main dispatcher because both steps write to views.
        MainScope().launch {
            // loadPriceDetails sets views, so it runs on the main thread, then refreshPriceText.
            loadPriceDetails()
            refreshPriceText()
        }
    }

    companion object {
        /**
         * Builds the launch intent whose extras feed the lazy properties at the top of the class.
         */
        fun createIntent(context: Context, fromUser: Boolean, fromNotifyInApp: Boolean, isShowUIVipPack: Boolean, fromUi: String, ringtoneId: String?) =
            Intent(context, IapHomeTryFreeActivity::class.java).apply {
                putExtra("from_user", fromUser)
                putExtra("from_show_vip_pack", isShowUIVipPack)
                putExtra("from_ui", fromUi)
                putExtra("from_ring_id", ringtoneId)
            }
    }

    private var closeClicked = false
    /**
     * Set by updateTitleAndPlan; purchaseYearPlan reads it and stops when it is empty.
     */
    private val selectedPlan = ObservableField<PlanType>()

    /**
     * Called from the product observer; a null value makes loadPriceDetails skip all pricing.
     */
    fun setProductDetails( productDetails: ProductDetails?) {
        this.productDetails = productDetails
    }
}
