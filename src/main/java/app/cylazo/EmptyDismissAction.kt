/*
 * A shared no-op callback for dismiss actions that need no work.
 */
package app.cylazo

object EmptyDismissAction : () -> Unit {
    override fun invoke() {
    }
}
