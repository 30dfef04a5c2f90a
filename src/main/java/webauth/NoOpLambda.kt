/*
 * Callback object whose invocation does nothing and returns Unit.
 */
package webauth

internal object NoOpLambda : () -> Unit {
    override operator fun invoke() {
    }
}
