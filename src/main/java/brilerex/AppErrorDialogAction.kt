/*
 * Turns an error callback into showing the network error dialog on the given activity, and does
 * nothing when the activity is null. It is the failure handler AccountModalLauncher uses for fatal
 * inquiry errors.
 */
package brilerex

import app.auth.state.ServiceError
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings

internal class AppErrorDialogAction(
    private val modal: NetworkErrorActivity?,
) : (ServiceError) -> Unit {
    override fun invoke(appError: ServiceError) {
        // Every action is a no-op, so dismissing only hides the dialog.
        modal?.showErrorDialog(appError, afterAction = DoNothingFour, settings = NetworkErrorDialogSettings(
            actionOnLoadScreen = DoNothingFive, actionCancel = DoNothingSix,
            actionOnTapEvent = UnitResultAction, isOnLoadScreen = false,
        ))
    }
}
