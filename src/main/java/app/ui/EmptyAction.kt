/*
 * Shared no-op callback for places that need a () -> Unit doing nothing.
 */
package app.ui

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
