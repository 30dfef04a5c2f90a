/*
 * Shows a service error in the activity's error dialog. Every dialog callback is a do-nothing
 * object and isOnLoadScreen is false, so the dialog only informs the user and starts no follow-up
 * work.
 */
package app.valteno

import app.auth.state.ServiceError
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings

class AppErrorDialogHandler(
    private val modal: NetworkErrorActivity?
) : (ServiceError) -> Unit {
    /**
     * Does nothing when the activity is null; NextValteNoClickHandler passes an instance as the
     * failure callback for fatal inquiry errors.
     */
    override fun invoke(appError: ServiceError) {
        modal?.showErrorDialog(
            appError = appError,
            afterAction = NoOpAction,
            settings = NetworkErrorDialogSettings(
                actionOnLoadScreen = NoOpAction2,
                actionCancel = NoOpAction3,
                actionOnTapEvent = NoOpAction4,
                isOnLoadScreen = false // Not a load-screen error
            )
        )
    }
}
