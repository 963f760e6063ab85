/*
 * Shows a yearly trial subscription offer and runs its purchase. onCreate records sale-off state
 * and starts observing product details. Each emission takes the one-year product and runs
 * showSubscribePackInfo, which reads prices on the IO dispatcher and then selects the YEAR_TRIAL
 * plan, and only then can a buy click go ahead. The buy callback stores the purchase data, reports
 * purchaseConfig through onResult, clears it and finishes. onResume and onPause start and cancel a
 * sale-off countdown, and onDestroy reports any config still pending and clears the shared billing
 * state.
 */
package com.tp.inappbilling.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import app.billing4.BillingManager
import com.android.billingclient.api.ProductDetails
import app.binding2.PricePanelIapBinding
import app.prompt.LifecycleDialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.welmevan.funny.collections.R
import app.billing2.BillingPreferences
import app.billing3.AppLogger
import app.billing3.SubscriptionUtils

class IapTryPremiumFreeActivity : AppCompatActivity() {
    lateinit var binding: PricePanelIapBinding
    lateinit var loadingController: LifecycleDialogHelper
    /**
     * Null when the intent has no extras, otherwise false if the key is absent; only true skips
     * the delayed sale-off marking and forces the alert cancel in onDestroy.
     */
    val fromUser: Boolean? by lazy { intent.extras?.getBoolean("from_user", false) }
    /**
     * Falls back to "topBar" only when extras exist but lack the key; "home" and "home_freetrial"
     * keep the launch counter from growing.
     */
    val fromUi: String? by lazy { intent.extras?.getString("from_ui", "topBar") }
    private val ringtoneId: String? by lazy {
        intent.extras?.getString(
            "from_ring_id",
            null
        )
    }
    /**
     * Stays null until updateTrialButton runs with a known price, and while it is null
     * onBuyClicked goes no further.
     */
    private val productField = ObservableField<BillingManager.PlanType>()
    var productDetails: ProductDetails? = null
    var isPremium: Boolean = false
        private set
    /**
     * price, priceAmount and currencyCode are filled together by checkPurchaseStatus from the
     * chosen pricing phase.
     */
    private var price: String? = null
    private var priceAmount: Long = 0L
    private var currencyCode: String? = null

    // Marks the sale-off as seen after a short delay, unless the screen was opened by the user.
    private val job = MainScope().launch {
        if (fromUser == true) return@launch
        // The coroutine starts with the activity object and is cancelled in onDestroy, so the flag
        // is written only if the screen lives at least three seconds.
        delay(3000)
        BillingPreferences.getInstance(this@IapTryPremiumFreeActivity)
            .isUserCareSaleOff = true
    }

    companion object {
        /**
         * The extra keys written here must match the ones the lazy properties read.
         */
        fun createIntent(
            context: Context,
            fromUser: Boolean,
            fromNotifyInApp: Boolean,
            isShowUIVipPack: Boolean,
            fromUi: String,
            ringtoneId: String?
        ): Intent {
            val intent = Intent(context, IapTryPremiumFreeActivity::class.java)
            intent.putExtra("from_user", fromUser)
            intent.putExtra("from_show_vip_pack", isShowUIVipPack)
            intent.putExtra("from_ui", fromUi)
            intent.putExtra("from_ring_id", ringtoneId)
            return intent
        }
    }

    private fun applyNoTransition() {
        overridePendingTransition(R.anim.enter, R.anim.exit)
    }

    private fun incrementLaunchCount() {
        val pref = BillingPreferences.getInstance(this)
        val count = pref.countOpenIapScreen ?: 0
        // Caps the stored count at 5: a stored 4 opened from "topBar" becomes 5, a stored 5 stays
        // 5, and a missing value counts as 0.
        if (count < 5 && fromUi != "home" && fromUi != "home_freetrial") pref.countOpenIapScreen =
            count + 1
    }

    private fun refreshViews() {
        updateTrialButton(isPremium)
        bindClickListeners()
    }

    /**
     * On the first emission price is still null, so refreshViews leaves the plan unset; the plan
     * is set only after showSubscribePackInfo reads prices and calls updateTrialButton again.
     */
    private fun observeProducts() {
        val plane = BillingManager.getInstance()
        plane.getProductDetails().observe(this) {
            val map = it as HashMap<String, ProductDetails>

            productDetails = map["com.tp.product.1_year"]
            refreshViews()
            showSubscribePackInfo(isPremium)
        }
    }

    private fun onBuyClicked() {
        val plane = BillingManager.getInstance()
        val prefs = BillingPreferences.getInstance(this)
        plane.purchaseConfig?.status = 1
        loadingController.showDialog()
        plane.purchaseConfig?.planName = "yeartrial"
        if (productField.get() == null) return
        val productId = "com.tp.product.1_year"
        AppLogger
            .info("Iap: ============Click Buy, productId: $productId")
        val planType = productField.get() ?: return
        plane.launchBillingFlow2(
            this,
            productId,
            planType,
            callback = object : BillingManager.BuyResultListener {
                override fun onProgress(purchaseToken: String, activeUntilInMillis: Long) {
                    loadingController.hideDialog()
                    // Keeps the latest expiry: with 1000 stored, 2000 replaces it along with the
                    // sku and token, while 500 leaves all three alone; a missing stored value
                    // counts as 0.
                    if (activeUntilInMillis > (prefs.activeUntilMilliSecIap ?: 0L)) {
                        prefs.activeUntilMilliSecIap = activeUntilInMillis
                        prefs.skuPost = productId
                        prefs.purchaseTokenPost = purchaseToken
                    }
                    prefs.buySkuType = plane.purchaseConfig?.planId
                    plane.purchaseConfig?.result = 1
                    // Clearing purchaseConfig after reporting keeps onDestroy from invoking
                    // onResult again, since it reports only a non-null config.
                    plane.purchaseConfig?.let {
                        plane.onResult?.invoke(it)
                        plane.purchaseConfig = null
                    }
                    prefs.isLogoutAccount = false
                    finish()
                }

                override fun onError(responseCode: Int, message: String) {
                    loadingController.hideDialog()
                    prefs.buySkuType = plane.purchaseConfig?.planId
                    plane.purchaseConfig?.result = 0
                    plane.purchaseConfig?.let {
                        plane.onResult?.invoke(it)
                        plane.purchaseConfig = null
                    }
                    finish()
                }

                override fun onStart() {
                    AppLogger
                        .info("Iap: ============Click Buy" + ",onStart")

                }
            }
        )
    }

    private var countDownTimer: CountDownTimer? = null
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The timer length is end time minus now, so an end 60,000 ms away gives a one-minute timer
     * whose finish reloads the pricing; without a running sale-off and an end time no timer
     * starts.
     */
    private fun startCountDown() {
        val saleOffEndTime = SubscriptionUtils.getSaleOffEndTime(this)
        val runningSaleOff = BillingPreferences.getInstance(this).runningSaleOff == true
        if (runningSaleOff && saleOffEndTime != null) {
            val millisInFuture = saleOffEndTime - System.currentTimeMillis()
            countDownTimer = FinishCountDownTimer(millisInFuture, this).start()
        }
    }

    /**
     * Does nothing until a price is known; after that it selects the yearly trial plan that
     * onBuyClicked needs.
     */
    private fun updateTrialButton(isPremium: Boolean) {
        if (price == null) return
        binding.titleText.isAllCaps = isPremium
        productField.set(BillingManager.PlanType.YEAR_TRIAL)
    }

    private fun bindClickListeners() {
        binding.iconEnd.setOnClickListener { onBackPressed() }
        binding.subtitleText.setOnClickListener {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://privacy-policy.example/home")
                )
            startActivity(intent)
        }
        binding.titleText.setOnClickListener {

            onBuyClicked()
        }
    }

    /**
     * Called on the IO dispatcher. The yearly-offer flag picks the pricing phase without a trial,
     * otherwise the base phase is used; the free-trial phase price goes into the note text. Always
     * returns true.
     */
    private fun checkPurchaseStatus(): Boolean {

        val plane = BillingManager.getInstance()
        productDetails?.let {

            try {
                val pricePhase = when {
                    plane.isYearlyOffer -> SubscriptionUtils.getNoTrialPricingPhase(it)
                    else -> SubscriptionUtils.getBasePricingPhase(it)
                }
                pricePhase?.let { pricingPhase ->
                    price = pricingPhase.formattedPrice
                    priceAmount = pricingPhase.priceAmountMicros
                    currencyCode = pricingPhase.priceCurrencyCode
                }

                SubscriptionUtils.getFreeTrialPricingPhase(it)?.let { freeTrialPricingPhase ->
                    val textView = binding.tryFreeIap.iapNoteText
                    showPrice(textView, freeTrialPricingPhase.formattedPrice, 3)
                }
            } catch (e: Exception) {
                // Missing pricing details leave the current values unchanged.
            }

        }


        return true
    }

    /**
     * Only whether numberDay is null matters: null uses price_no_trial, and any value uses
     * price_trial, each formatted with the price alone.
     */
    private fun showPrice(textView: TextView, price: String?, numberDay: Int?) {
        if (price == null) return
        val text = if (numberDay == null) {
            String.format(
                this.getString(R.string.price_no_trial),
                price
            )
        } else {
            String.format(this.getString(R.string.price_trial), price)
        }
        textView.text = SpannableString(text)
    }

    /**
     * Updates the button only once both the product and its price are known.
     */
    private fun updatePriceIfReady() {
        val priceReady =
            productDetails != null && price != null


        if (priceReady) {
            updateTrialButton(isPremium)
            return
        }


    }

    /**
     * Waits on the main scope for the IO price read, then updates the button on the main thread;
     * called from the product observer and from the countdown's finish.
     */
    internal fun showSubscribePackInfo(loadNow: Boolean) {
        MainScope().launch {

            val detailResult = async(Dispatchers.IO) { checkPurchaseStatus() }
            detailResult.await()
            updatePriceIfReady()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()


    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_iap_try_premium_free)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        loadingController = LifecycleDialogHelper(this)
        val preferences = BillingPreferences.getInstance(this)
        isPremium = preferences.runningSaleOff == true
        // An active purchase config records the sale-off state and the A/B flag as 1 or 0, and a
        // null A/B preference counts as 0.
        BillingManager.getInstance().purchaseConfig?.let {
            it.isPremiumState = if (isPremium) 1 else 0
            val checkAb = preferences.onAbScreenIap
            it.abTestState = if (checkAb == true)  1 else 0
        }

        observeProducts()
        binding.priceText.text =
            this.getString(R.string.iap_title) + "\n" + this.getString(R.string.iap_subtitle)
        val typeShowUI = preferences.typeShowUI
        // Only a stored typeShowUI of 2 disables the binding; null or any other value enables it.
        binding.enabled = typeShowUI == null || typeShowUI  != 2
        incrementLaunchCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        val plane = BillingManager.getInstance()
        // Reports a config that is still pending when the user is not premium; a config already
        // cleared by the buy callback is not reported twice.
        if (!plane.isPremiumUser()) {
            plane.purchaseConfig?.let { plane.onResult?.invoke(it) }
        }
        val saleOffEnabled = BillingPreferences.getInstance(this).isUserCareSaleOff == true
        // The sale-off alert is cancelled when the user opened the screen or the delayed job had
        // already marked the sale-off as seen.
        if (fromUser == true || saleOffEnabled) {
            SubscriptionUtils.cancelSaleOffAlert(this)
        }
        job.cancel()
        loadingController.setResumed(false)
        plane.clearBuyResultListener()
        // The config is cleared only after the onResult call above has used it.
        plane.purchaseConfig = null

    }

    override fun onPause() {
        super.onPause()
        // Pairs with startCountDown in onResume, so a timer runs only while the screen is in the
        // foreground; nulling the reference lets the next resume start a new one.
        cancelCountDown()
    }

    override fun onResume() {
        super.onResume()

        loadingController.setResumed(true)
        startCountDown()
        BillingManager.getInstance().onSuccessHome?.invoke()
        applyNoTransition()

    }

    override fun onStop() {
        super.onStop()
        // Marks the dialog helper not resumed on stop as well as on destroy, undoing
        // setResumed(true) from onResume.
        loadingController.setResumed(false)
    }
}
