/*
 * Wraps Timber so every call logs under one fixed tag unless the caller passes its own tag. The
 * many short aliases all route to logDebug, logInfo or logError, or to Timber directly with a
 * custom tag. init and release have empty bodies, so no setup or call order is needed.
 */
package app.ringtone.util

import timber.log.Timber

object AppLogger {
    private const val TAG = "appInfo"
    /**
     * Every level goes to Timber under the single "appInfo" tag. release does nothing.
     */
    fun logInfo(message: String?, vararg args: Any?) {
        // The spread operator passes args to Timber as format arguments for message.
        Timber.tag(TAG).i(message, *args)
    }

    fun logDebug(message: String?, vararg args: Any?) {
        Timber.tag(TAG).d(message, *args)
    }

    fun logError(t: Throwable?, message: String?, vararg args: Any?) {
        Timber.tag(TAG).e(t, message, *args)
    }

    fun release() {}

    fun init() {}

    // The shorter names the app's callers use for the same three levels
    fun log(message: String?) = logDebug(message)

    fun log(tag: String, message: String?) {
        Timber.tag(tag).d(message)
    }

    /**
     * The throwable is logged at debug level here, not at error level.
     */
    fun log(message: String?, t: Throwable?) {
        Timber.tag(TAG).d(t, message)
    }

    fun d(message: String?) = logDebug(message)

    fun d(tag: String, message: String?) = log(tag, message)

    fun debug(message: String?) = logDebug(message)

    fun i(message: String?) = logInfo(message)

    fun info(message: String?) = logInfo(message)

    fun logError(message: String?) = logError(null, message)

    fun logError(tag: String, message: String?) {
        Timber.tag(tag).e(message)
    }

    fun logException(message: String?) = logError(null, message)

    fun e(message: String?) = logError(null, message)

    fun e(t: Throwable?, message: String?) = logError(t, message)

    fun error(message: String?) = logError(null, message)

    /**
     * The context is put in front of the message, so error("timeout", "sync") logs "sync:
     * timeout"; a null context produces "null: timeout".
     */
    fun error(message: String?, context: String?) = logError(null, "$context: $message")
}
