package app.ringtone.util

import timber.log.Timber

object AppLogger {
    private const val TAG = "appInfo"
    /**
     * Every level goes to Timber under the single "appInfo" tag. release does nothing.
     */
    fun logInfo(message: String?, vararg args: Any?) {
        Timber.tag(TAG).i(message, *args)
    }

    fun log(message: String?) {
        logInfo(message)
    }

    fun logDebug(message: String?, vararg args: Any?) {
        Timber.tag(TAG).d(message, *args)
    }

    fun logError(t: Throwable?, message: String?, vararg args: Any?) {
        Timber.tag(TAG).e(t, message, *args)
    }

    fun release() {}
}
