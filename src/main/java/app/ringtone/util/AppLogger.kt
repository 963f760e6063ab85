package app.ringtone.util

import logging.EventDispatcher

object AppLogger {
    private const val TAG = "appInfo"
    /**
     * Every level goes to EventDispatcher under the single "appInfo" tag. release does nothing.
     */
    fun logInfo(message: String?, vararg args: Any?) {
        EventDispatcher.tag(TAG).info(message, *args)
    }

    fun logDebug(message: String?, vararg args: Any?) {
        EventDispatcher.tag(TAG).debug(message, *args)
    }

    fun logError(t: Throwable?, message: String?, vararg args: Any?) {
        EventDispatcher.tag(TAG).error(t, message, *args)
    }

    fun release() {}
}
