/*
 * Shared no-op callback; invoking it does nothing and it holds no state.
 */
package app.qrcamera.ui

object NoOpDismissAction : () -> Unit {
    override fun invoke() { }
}
