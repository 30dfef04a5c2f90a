/*
 * Singleton no-op callback, used as TopAppBar's default close-click handler.
 */
package app.ui

object EmptyCallbackAlt : () -> Unit {
    override fun invoke() {
    }
}
