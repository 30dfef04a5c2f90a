/*
 * Does nothing; AppErrorDialogHandler passes it as the dialog's actionOnLoadScreen.
 */
package app.valteno

object NoOpAction2 : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
