package app.ui2

import app.auth.state.ServiceError

/**
 * The error dialog's buttons and whether back may dismiss it.
 */
class ErrorDialogOptions(
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val onDismiss: () -> Unit,
    val cancelable: Boolean,
)

/**
 * Shows [error] with the screen's error dialog, the [options] as its settings.
 */
fun BaseActivity.showErrorDialog(error: ServiceError, options: ErrorDialogOptions) = showErrorDialog(
    error,
    dismissable = options.cancelable,
    settings = NetworkErrorDialogSettings(
        actionOnLoadScreen = options.onPrimaryClick,
        actionCancel = options.onSecondaryClick,
        actionOnTapEvent = options.onDismiss,
        isOnLoadScreen = false,
    ),
)
