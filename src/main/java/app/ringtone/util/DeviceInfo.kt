/*
 * Caches the display metrics and the connectivity service once init(context) runs. screenWidth and
 * screenHeight read from that cache, so reading them before init throws
 * UninitializedPropertyAccessException.
 */
package app.ringtone.util

import android.content.Context
import android.net.ConnectivityManager
import android.util.DisplayMetrics
import android.view.WindowManager

object DeviceInfo {
    lateinit var displayMetrics: DisplayMetrics
    lateinit var connectivityManager: ConnectivityManager
    val screenWidth: Int
        get() = displayMetrics.widthPixels

    val screenHeight: Int
        get() = displayMetrics.heightPixels

    private fun createDisplayMetrics(context: Context): DisplayMetrics {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        val display = wm.defaultDisplay
        // getRealMetrics measures the full physical display, including areas used by system
        // decorations. The values are taken once at init and not refreshed afterwards.
        display.getRealMetrics(metrics)
        return metrics
    }

    fun init(context: Context) {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        displayMetrics = createDisplayMetrics(context)
    }
}
