package app.home

import app.auth.state.ServiceError
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings

/**
 * Shows the error dialog for an app error on the host activity, if there is one.
 */
class ShowAppErrorAction(private val host: NetworkErrorActivity?) : (ServiceError) -> Unit {
    /**
     * With a null host the error is dropped without showing anything.
     */
    override fun invoke(appError: ServiceError) {
        host?.showErrorDialog(
            appError,
            afterAction = NoOpDismissAction,
            settings = NetworkErrorDialogSettings(
                actionCancel = NoOpCloseAction,
                actionOnLoadScreen = NoOpRetryAction,
                actionOnTapEvent = NoOpRefreshAction,
                isOnLoadScreen = false,
            ),
        )
    }
}
