/*
 * Shows a two-button confirmation dialog from any BaseActivity and keeps it as the activity's
 * dialog.
 */
package app.valdetra

import android.content.DialogInterface
import app.ui2.BaseActivity
import app.ui2.ErrorDialogs

/** A two-button confirmation dialog, kept as the screen's [BaseActivity.dialog]. */
fun BaseActivity.showConfirmDialog(
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveClick: DialogInterface.OnClickListener,
    onNegativeClick: DialogInterface.OnClickListener,
) {
    // If createAlertDialog returns null, dialog becomes null and nothing is shown.
    dialog = ErrorDialogs.createAlertDialog(
        this,
        title = title,
        message = message,
        positiveMessage = positiveButtonText,
        negativeMessage = negativeButtonText,
        positiveOnClickListener = onPositiveClick,
        negativeOnClickListener = onNegativeClick,
    )?.also { it.show() }
}
