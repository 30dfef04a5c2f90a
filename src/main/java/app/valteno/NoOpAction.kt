/*
 * Does nothing; AppErrorDialogHandler passes it as the dialog's afterAction.
 */
package app.valteno

object NoOpAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
