/*
 * Builds and sends user feedback. createFeedback fills a Feedback with config identifiers, the
 * message and email, and a device report. That report is assembled from Build, ActivityManager
 * memory info, StatFs on the data directory and ScreenUtil. sendFeedback serializes the result
 * with Gson and posts it through JsonPoster. The view model also keeps an account-screen flag and
 * exposes the session's purchase history.
 */
package com.welmevan.funny.collections.ui.main

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import androidx.lifecycle.LiveData
import app.billing.PurchaseHistoryResponse
import app.ui.base.BaseViewModel
import com.welmevan.funny.collections.MainApplication
import com.google.gson.Gson
import com.welmevan.funny.collections.data.model.Feedback
import com.welmevan.funny.collections.model.CommonInfo
import app.config.ConfigManager
import java.text.DecimalFormat
import java.text.NumberFormat
import javax.inject.Inject
import app.ringtone.util.AppLogger
import app.ringtone.util.JsonPoster
import util.ScreenUtil

class MainViewModel @Inject constructor(private val configManager: ConfigManager<CommonInfo>) :
    BaseViewModel() {

    companion object {

    }

    private fun getFreeInternalStorage(): String {
            val stat = StatFs(Environment.getDataDirectory().path)
            // Free space is the block size times the available block count, both as Long, so large
            // volumes do not overflow Int.
            return formatBytes(stat.blockSizeLong * stat.availableBlocksLong)
    }

    private fun buildDeviceInfo(context: Context): String {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val totalMem = memoryInfo.totalMem
        val availableMem = memoryInfo.availMem

        // Each entry begins with a newline, so the report starts with an empty line, and the ABIs
        // are joined with ";".
        return "" +
                "\nVERSION.RELEASE : ${Build.VERSION.RELEASE}" +
                "\nVERSION.SDK.NUMBER : ${Build.VERSION.SDK_INT}" +
                "\nCPU : ${Build.SUPPORTED_ABIS.reduce { acc, abi -> "$acc;$abi" }}" +
                "\nHardware : ${Build.HARDWARE}" +
                "\nModel : ${Build.MODEL}" +
                "\nScreen size : ${ScreenUtil.width()}x${ScreenUtil.height()}" +
                "\nScreen density : ${ScreenUtil.metrics().density}" +
                "\nTotal memory : ${formatBytes(totalMem)}" +
                "\nFree memory : ${formatBytes(availableMem)}" +
                "\nTotal internal storage : ${getTotalInternalStorage()}" +
                "\nFree internal storage : ${getFreeInternalStorage()}"
    }

    /**
     * Each unit is an integer division of the one before, so fractions are dropped and "#.##"
     * never prints decimals. The unit chosen is the first whose count is strictly above 1. For
     * example, 3221225472 bytes gives 3072 MB and 3 GB, printed as "3 GB". 1073741824 bytes gives
     * exactly 1 GB, which is not above 1, so it prints "1024 MB".
     */
    private fun formatBytes(memory: Long): String {
        val formatter: NumberFormat = DecimalFormat("#.##")

        val sizeKB = memory / 1024
        val sizeMB = sizeKB / 1024
        val sizeGB = sizeMB / 1024
        val sizeTB = sizeGB / 1024

        return when {
            sizeTB > 1 -> formatter.format(sizeTB) + " TB"
            sizeGB > 1 -> formatter.format(sizeGB) + " GB"
            sizeMB > 1 -> formatter.format(sizeMB) + " MB"
            sizeKB > 1 -> formatter.format(sizeKB) + " KB"
            else -> formatter.format(memory) + " Bytes"
        }
    }

    private fun getTotalInternalStorage(): String {
            val stat = StatFs(Environment.getDataDirectory().path)
            // Total space is the block size times the total block count.
            return formatBytes(stat.blockSizeLong * stat.blockCountLong)
    }

    fun createFeedback(contentFeedback: String, context: Context, isFromSetting : Boolean, email : String): Feedback {
        val feedback = Feedback()
        // The mobile id comes from configManager.secretKey and the FCM token is left empty. The
        // type is "PostComment" when the feedback comes from settings and "RateApp" otherwise.
        feedback.setAppId(configManager.appId).setCountry(configManager.country)
            .setMobileId(configManager.secretKey).setContent(contentFeedback)
            .setDeviceInfo(buildDeviceInfo(context)).setEmail(email).setFCMToken("")
            .setType(if (isFromSetting) "PostComment" else "RateApp")

        return feedback
    }

    /**
     * The callback runs on both success and error, so callers only learn that the post finished.
     * Only success is logged.
     */
    fun sendFeedback(feedback: Feedback, url: String, callback: () -> Unit) {
        val gson = Gson()
        val json = gson.toJson(feedback)

        JsonPoster.postJson(
            url,
            json,
            object : JsonPoster.PostCallback {
                override fun onResult(successMessage: String) {
                    AppLogger.log("MainViewModel send feedback success")
                    callback.invoke()
                }

                override fun onError(errorMessage: String) {
                    callback.invoke()
                }
            }
        )
    }

    /** Whether the account screen is open (its view exists). */
    private var infoAccountActive = false

    fun setInfoAccountActive(active: Boolean) {
        infoAccountActive = active
    }

    /** The signed-in account's purchase history, which the profile screen loads into the session. */
    fun getPurchaseHistory(): LiveData<PurchaseHistoryResponse?> = MainApplication.instance.appSession.userInfo
}
