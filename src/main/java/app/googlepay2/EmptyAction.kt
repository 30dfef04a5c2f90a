/*
 * Callback that does nothing, for use wherever a `() -> Unit` is required.
 */
package app.googlepay2

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
