/*
 * An abstract base activity that ties Play Billing client callbacks to a one-hour countdown and to
 * coroutines on an IO-backed scope. The first call to prepareNextCheck starts the timer. Each
 * later call waits 200 ms and then runs the timer's finish step directly, which reloads pack info.
 * Lifecycle hooks load or refresh pack info, and onDestroy cancels the shared job and the timer
 * and resets the first-call flag. The billing accessors return empty or null defaults.
 */
package com.tp.inappbilling.ui

import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

abstract class IAPActivity : AppCompatActivity(), PurchasesUpdatedListener, BillingClientStateListener, BillingWrapper, CoroutineScope {
    /**
     * Stays false until the first prepareNextCheck call and goes back to false in onDestroy.
     */
    private var preparePrice = false

    /**
     * 1000 * 60 * 60 = 3,600,000 ms (one hour), ticking every 1000 ms, so about 3600 onTick calls
     * before it finishes.
     */
    private val timer = TickCounter((1000 * 60 * 60).toLong(), this)

    @JvmField
    var billingClient: BillingClient? = null

    private val job: Job = Job()
    /**
     * Every launch here runs on Dispatchers.IO under job, so cancelling job stops all of them at
     * once.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    override suspend fun prepareNextCheck() {
        if (preparePrice) {
            delay(200)
            // Runs the finish step by hand; the countdown started earlier keeps ticking.
            timer.onFinish()
        } else {
            timer.start()
            preparePrice = true
        }
    }

    /**
     * The receiver may be null and is never inspected; any call requests all products.
     */
    override fun BillingResult?.onBillingResultOk() {
        launch {
            IAPRequestManager.requestAllProducts()
        }
    }

    private class TickCounter(timeToNotify: Long, private val activity: IAPActivity) : CountDownTimer(timeToNotify, 1000L) {
        override fun onFinish() {
            activity.showSubscribePackInfo(false)
        }

        override fun onTick(millisUntilFinished: Long) {
            activity.applyTimerTick(millisUntilFinished)
        }
    }

    private fun applyTimerTick(millisUntilFinished: Long) {
    }

    /**
     * True only when a client exists and reports ready; a null client gives false.
     */
    private fun loadSubscribePackInfo(isRefresh: Boolean): Boolean = billingClient?.isReady == true

    private fun onSubscribePackInfoRefreshed() {
    }

    private fun onSubscribePackInfoLoaded() {
    }

    /**
     * Loads the pack info on the main dispatcher, waits for it and then
     * updates the screen depending on [isRefresh].
     */
    private fun showSubscribePackInfo(isRefresh: Boolean) {
        launch {
            // The load is switched onto the main thread, and the launch waits for it before
            // choosing the refreshed or loaded step.
            val deferred = async(Dispatchers.Main) { loadSubscribePackInfo(isRefresh) }
            deferred.await()
            if (isRefresh) {
                onSubscribePackInfoRefreshed()
            } else {
                onSubscribePackInfoLoaded()
            }
        }
    }

    override fun onDestroy() {
        job.cancel()
        preparePrice = false
        timer.cancel()
        super.onDestroy()
    }

    override fun onBaseViewCreationFinished() {
        showSubscribePackInfo(false)
        observeIsBillingAvailable()
    }

    override fun onDestroyPerformed() {
        timer.cancel()
        destroyBillingClient()
    }

    override fun onBaseResume() {
        showSubscribePackInfo(true)
    }

    open fun updatePrices(isUIThread: Boolean): Flow<Boolean> = flowOf(false)

    override fun onPagerChanged(index: Int) {
        IAPRequestManager.sendPagerChanged(index)
    }

    /**
     * Keys for in app billing
     * These keys should be the same as those in the console
     */
    override fun getIAPKeys(): List<String> {
        return listOf()
    }

    override fun getBillingClient(): BillingClient? = billingClient

    /**
     * Each call builds a new ObservableBoolean, so observers of one instance never see changes
     * made through another.
     */
    override fun isBillingAvailable() = ObservableBoolean(false)

    override fun getSubscriptionSkuDetails(): LiveData<List<SkuDetails>?>? = null

    override fun getInAppSkuDetails(): LiveData<List<SkuDetails>?>? = null
}
