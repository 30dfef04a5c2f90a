/*
 * A shared no-op callback for navigation actions that need no work.
 */
package app.cylazo

object EmptyNavigationAction : () -> Unit {
    override fun invoke() {
    }
}
