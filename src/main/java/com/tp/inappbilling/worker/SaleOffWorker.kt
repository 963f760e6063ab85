/*
 * A WorkManager job that ends the running sale-off in BillingPreferences and then broadcasts
 * "sale_off_expired". It always returns success.
 */
package com.tp.inappbilling.worker

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.billing2.BillingPreferences
import timber.log.Timber

class SaleOffWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) :
    Worker(context, workerParameters) {
    companion object {}

    override fun doWork(): Result {
        Timber.d("SaleOff saleoff expired")
        // The flag is cleared before the broadcast, so receivers that check runningSaleOff see the
        // sale as ended.
        BillingPreferences.getInstance(context).runningSaleOff = false
        val intent = Intent("sale_off_expired")
        applicationContext.sendBroadcast(intent)
        return Result.success()
    }

}
