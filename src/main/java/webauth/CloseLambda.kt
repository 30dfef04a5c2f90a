/*
 * Callback object with an empty body; invoking it changes nothing.
 */
package webauth

internal object CloseLambda : () -> Unit {
    override operator fun invoke() {
    }
}
