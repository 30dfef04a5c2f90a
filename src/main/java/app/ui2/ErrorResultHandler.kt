/*
 * Turns each ServiceError it receives into an error dialog on the given screen, using the default
 * dialog settings, whose actions do nothing.
 */
package app.ui2

import app.auth.state.ServiceError

class ErrorResultHandler(private val screen: BaseActivity) : (ServiceError) -> Unit {
    override fun invoke(error: ServiceError) {
        screen.showErrorDialog(
            appError = error,
            settings = NetworkErrorDialogSettings.defaultSettings,
        )
    }
}
