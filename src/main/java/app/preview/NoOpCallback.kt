/*
 * Does nothing when invoked; it is passed as the error dialog's on-load-screen action.
 */
package app.preview

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
