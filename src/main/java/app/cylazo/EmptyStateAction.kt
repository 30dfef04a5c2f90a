/*
 * A shared no-op callback for state actions that need no work.
 */
package app.cylazo

object EmptyStateAction : () -> Unit {
    override fun invoke() {
    }
}
