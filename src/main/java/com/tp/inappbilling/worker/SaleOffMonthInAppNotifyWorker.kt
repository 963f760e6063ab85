/*
 * A WorkManager job that records a pending monthly sale-off alert and then broadcasts
 * "sale_off_in_app_month". It always returns success.
 */
package com.tp.inappbilling.worker

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.billing2.BillingPreferences
import timber.log.Timber

class SaleOffMonthInAppNotifyWorker(private val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    companion object {}

    override fun doWork(): Result {
        Timber.d("SaleOffMonth show alert")
        // This is set first, so a receiver that reads the preferences after the broadcast already
        // sees it as true.
        BillingPreferences.getInstance(context).isPendingSaleOffMonthAlert = true
        val intent = Intent("sale_off_in_app_month")
        applicationContext.sendBroadcast(intent)
        return Result.success()
    }
}
