/*
 * Does nothing; AppErrorDialogHandler passes it as the dialog's actionCancel.
 */
package app.valteno

object NoOpAction3 : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
