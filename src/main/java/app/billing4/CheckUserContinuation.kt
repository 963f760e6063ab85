/*
 * Runs the given callback immediately, inside a suspending BillingManager extension.
 */
package app.billing4

private suspend fun BillingManager.checkUserContinuation(callback: ()->Unit) {
            callback.invoke()
}
