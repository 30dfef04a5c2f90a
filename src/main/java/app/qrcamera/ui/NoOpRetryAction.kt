/*
 * Shared no-op callback; invoking it does nothing and it holds no state.
 */
package app.qrcamera.ui

object NoOpRetryAction : () -> Unit {
    override fun invoke() { }
}
