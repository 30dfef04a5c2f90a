package brilerex

import app.auth.state.ServiceError
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings

/**
 * Shows a service error in the network error dialog; does nothing when no activity is available.
 */
internal class AppErrorDialogAction(
    private val modal: NetworkErrorActivity?,
) : (ServiceError) -> Unit {
    override fun invoke(appError: ServiceError) {
        // Retry is a no-op and logout24HoursLimit is off, so dismissing only hides the dialog.
        modal?.showErrorDialog(appError, onRetry = DoNothingFour, settings = NetworkErrorDialogSettings(
            showTitle = Coordinates, cancelable = PaymentReportStateProcessor,
            onHidden = UnitResultAction, logout24HoursLimit = false,
        ))
    }
}
