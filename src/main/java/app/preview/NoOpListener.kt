/*
 * Does nothing when invoked; it is passed as the error dialog's cancel action.
 */
package app.preview

object NoOpListener : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
