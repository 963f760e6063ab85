/*
 * Sends info and error messages through Timber under one fixed tag. flush removes every planted
 * Timber tree, so any log call after it is dropped until a tree is planted again.
 */
package app.billing3

import timber.log.Timber

object AppLogger {
    private const val TAG = "appInfo"

    // The billing callers reach it as AppLogger.instance
    val instance: AppLogger get() = this

    fun info(message: String?, vararg logs: kotlin.Any?) {
        Timber.tag(TAG).i(message, *logs)
    }

    fun error(message: String?, vararg logs: kotlin.Any?) {
        Timber.tag(TAG).e(message, *logs)
    }

    fun flush() {
        Timber.uprootAll()
    }
}
