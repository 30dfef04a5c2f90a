package app.ui2

/**
 * [NetworkErrorDialogSettings] as the home screens build them: [onCancel] for the negative button
 * and [onDismiss] for a tap outside the dialog.
 */
fun NetworkErrorDialogSettings(
    actionOnLoadScreen: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    isOnLoadScreen: Boolean,
) = NetworkErrorDialogSettings(
    actionOnLoadScreen = actionOnLoadScreen,
    actionCancel = onCancel,
    actionOnTapEvent = onDismiss,
    isOnLoadScreen = isOnLoadScreen,
)
