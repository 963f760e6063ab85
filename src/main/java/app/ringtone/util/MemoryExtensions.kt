/*
 * Reports total device memory from ActivityManager in GiB by dividing the byte count by
 * 1,073,741,824, so 4,294,967,296 bytes gives 4.0.
 */
package app.ringtone.util

import android.app.ActivityManager
import android.content.Context

fun Context.getMemoryInfo(): ActivityManager.MemoryInfo {
    val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    return memoryInfo
}

fun Context.memoryByGB(): Double {
    return this.getMemoryInfo().totalMem / 1_073_741_824.0
}
