/*
 * Callback object whose invocation does nothing and returns Unit.
 */
package cardinfo

internal object DismissLambda : () -> Unit {
    override operator fun invoke() {
    }
}
