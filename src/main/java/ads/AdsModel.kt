/*
 * Holds a loaded native ad with the number of times it was shown and the time it was loaded.
 */
package ads

import com.google.android.gms.ads.nativead.NativeAd
import app.ringtone.util.AppLogger

data class AdsModel(
	private var ads: NativeAd,
	private var countDisplay: Int,
	private var timeLoadNative: Long,
	private var lifeTimeNative: Long
) {
	/**
	 * True once more than lifeTimeNative milliseconds have passed since timeLoadNative; exactly
	 * equal elapsed time still counts as fresh.
	 */
	val isExpired: Boolean
		get() = System.currentTimeMillis() - timeLoadNative > lifeTimeNative

	fun getAds() = ads

	fun getCountDisplay() = countDisplay

	fun incrementCountDisplay() {
		countDisplay++
		AppLogger.log("NativeListLoader", "---> Count display native: $countDisplay")
	}
}
