/*
 * Does nothing; AppErrorDialogHandler passes it as the dialog's actionOnTapEvent.
 */
package app.valteno

object NoOpAction4 : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
