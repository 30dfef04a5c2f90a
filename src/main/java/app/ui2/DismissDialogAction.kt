package app.ui2

import androidx.appcompat.app.AlertDialog

/**
 * Dismisses the dialog, if there is one, and then runs [afterDismiss].
 */
class DismissDialogAction(
    private val dialog: AlertDialog?,
    private val afterDismiss: () -> Unit,
) : () -> Unit {

    /**
     * A null dialog is skipped, but afterDismiss always runs.
     */
    override fun invoke() {
        dialog?.dismiss()
        afterDismiss()
    }
}
