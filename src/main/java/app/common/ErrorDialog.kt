/*
 * Asks the shared factory for an alert dialog with OK and an optional cancel button, applies the
 * options' listeners and cancelability, and passes it to showDialog with a null first argument.
 */
package app.common

import android.content.DialogInterface
import app.ui2.BaseActivity
import app.ui2.ErrorDialogs

/**
 * Listeners and cancelability of an error dialog; [onNegativeClick] adds a cancel button when set.
 */
data class DialogOptions(
    val onShow: () -> Unit,
    val onCancel: () -> Unit,
    val onNegativeClick: (() -> Unit)?,
    val onDismiss: () -> Unit,
    val cancelable: Boolean,
)

/**
 * Shows an OK dialog with [title] and [message]; OK runs [onPositiveClick].
 */
fun BaseActivity.showErrorDialog(
    title: String?,
    message: String?,
    onPositiveClick: () -> Unit,
    options: DialogOptions,
) = showDialog(
    null,
    ErrorDialogs.createAlertDialog(
        this,
        title,
        message,
        positiveMessage = getString(android.R.string.ok),
        negativeMessage = options.onNegativeClick?.let { getString(android.R.string.cancel) },
        positiveOnClickListener = DialogInterface.OnClickListener { _, _ -> onPositiveClick() },
        negativeOnClickListener = options.onNegativeClick?.let { DialogInterface.OnClickListener { _, _ -> it() } },
    )?.apply {
        // Runs only when the factory returns a dialog. The cancel label and its listener both come
        // from onNegativeClick, so they appear together or not at all.
        setCancelable(options.cancelable)
        setOnShowListener { options.onShow() }
        setOnCancelListener { options.onCancel() }
        setOnDismissListener { options.onDismiss() }
    },
)
