/*
 * Calls the supplied callback directly and does no other work before or after it.
 */
package app.billing4

private suspend fun BillingManager.deleteUserContinuation1(callback: ()->Unit) {
    callback.invoke()
}
