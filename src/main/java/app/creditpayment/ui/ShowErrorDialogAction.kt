/*
 * Shows a network error dialog for a ServiceError on an optional host, wiring the shared reset,
 * close, navigate-back and retry actions into the dialog's callbacks.
 */
package app.creditpayment.ui

import app.auth.state.ServiceError
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings

internal class ShowErrorDialogAction(
    private val dialogHost: NetworkErrorActivity?
) : Function1<ServiceError, Unit> {

    override fun invoke(appError: ServiceError) {
        // The ?. call means nothing is shown when no host was supplied; the dialog is not
        // dismissable and is flagged as not on a load screen.
        dialogHost?.showErrorDialog(appError = appError,
            afterAction = ResetDialogAction.instance,
            dismissable = false,
            settings = NetworkErrorDialogSettings(
                actionCancel = CloseScreenAction.instance,
                actionOnTapEvent = NavigateBackAction.instance,
                actionOnLoadScreen = RetryAction.instance,
                isOnLoadScreen = false
            )
        )
    }
}
