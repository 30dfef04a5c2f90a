package app.home

import app.auth.state.ServiceError
import app.ui.HostActivity
import app.ui2.NetworkErrorDialogSettings

/**
 * Shows the error dialog for an app error on the host activity, if there is one.
 */
class ShowAppErrorAction(private val host: HostActivity?) : (ServiceError) -> Unit {
    /**
     * With a null host the error is dropped without showing anything.
     */
    override fun invoke(appError: ServiceError) {
        host?.showErrorDialog(
            appError,
            onDismissListener = NoOpDismissAction,
            networkErrorDialogSettings = NetworkErrorDialogSettings(
                onCloseListener = NoOpCloseAction,
                onRetryListener = NoOpRetryAction,
                pullRefresh = NoOpRefreshAction,
                previewBuild = false,
            ),
        )
    }
}
