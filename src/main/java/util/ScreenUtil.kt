/*
 * Reads the screen's width and height in pixels from the system display metrics.
 */
package util

import android.content.res.Resources
import android.util.DisplayMetrics

object ScreenUtil {
    fun metrics(): DisplayMetrics = Resources.getSystem().displayMetrics

    fun width(): Int = metrics().widthPixels

    fun height(): Int = metrics().heightPixels
}
