package app.ui2

/**
 * What an error dialog does: [onRetry] sends the failed event again, [onCancel] and [onDismiss]
 * follow the other button and closing; [isReload] tells that the failed event reloads the screen.
 */
class ErrorHandlingOptions<E>(
    val onRetry: (E) -> Unit,
    val onCancel: () -> Unit,
    val onDismiss: () -> Unit,
    val isReload: Boolean,
)
