/*
 * Adapts a ServiceError into the host activity's error dialog, filling its retry, cancel,
 * load-screen and tap actions with empty callbacks.
 */
package accountbalanceservice

import app.auth.state.ServiceError
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings

class AppErrorHandler(private val host: NetworkErrorActivity?) : (ServiceError) -> Unit {

    override fun invoke(appError: ServiceError) {
        // With a null host the error is dropped and no dialog is shown.
        host?.showErrorDialog(
            appError = appError,
            afterAction = EmptyRetryAction,
            settings = NetworkErrorDialogSettings(
                isOnLoadScreen = false,
                actionCancel = EmptyCancelAction,
                actionOnLoadScreen = EmptyCallbackAction,
                actionOnTapEvent = NoOpCallback
            )
        )
    }
}
