/*
 * Reads the device's Settings.Secure "android_id" string through the given context's content
 * resolver.
 */
package app.billing3

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object AndroidIdProvider {
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getAndroidId(mContext: Context): String {
        return Settings.Secure.getString(mContext.contentResolver, "android_id")
    }
}
