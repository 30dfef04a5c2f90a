/*
 * A shared no-op callback; invoking it does nothing and returns.
 */
package app.ixmetec.screen

object EmptyAction2 : () -> Unit {
    override fun invoke() {
    }
}
