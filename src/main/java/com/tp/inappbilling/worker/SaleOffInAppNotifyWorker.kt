/*
 * A WorkManager job that records a pending sale-off alert in BillingPreferences and then
 * broadcasts "sale_off_in_app". It always reports success.
 */
package com.tp.inappbilling.worker

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.billing2.BillingPreferences
import timber.log.Timber

class SaleOffInAppNotifyWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : Worker(context, workerParameters) {
    companion object {}

    override fun doWork(): Result {
        Timber.d("SaleOff show alert")
        // The flag is set before the broadcast, so the alert stays pending even if no receiver is
        // listening.
        BillingPreferences.getInstance(context).isPendingSaleOffAlert = true
        val intent = Intent("sale_off_in_app")
        applicationContext.sendBroadcast(intent)
        return Result.success()
    }

}
