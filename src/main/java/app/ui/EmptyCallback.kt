/*
 * Singleton no-op callback, used as TopAppBar's default back-click handler.
 */
package app.ui

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
