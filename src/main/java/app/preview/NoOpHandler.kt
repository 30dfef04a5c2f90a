/*
 * Does nothing when invoked; it is passed as the error dialog's tap-event action.
 */
package app.preview

object NoOpHandler : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
