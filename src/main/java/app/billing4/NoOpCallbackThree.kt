/*
 * Stateless singleton callback; invoking it has no effect at all.
 */
package app.billing4

internal object NoOpCallbackThree : () -> Unit {
    override fun invoke() {}
}
