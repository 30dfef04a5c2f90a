/*
 * Callback that opens a dialog through showDialog and passes on the stored dismiss handler.
 */
package app.googlepay2

import app.dialog.showDialog

internal class ShowDialogAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        showDialog(onDismiss = onDismiss)
    }
}
