/*
 * Callback for an error dialog's action: it reads the error from the held AuthAction, then either
 * sends PasscodeIntent.Retry through onEvent or calls onSuccess.
 */
package dorlerix.passcode

import app.auth.passcode.AuthAction
import app.auth.passcode.PasscodeIntent
import app.auth.state.PasscodeStatus

class PasscodeEventHandler(val authState: AuthAction,
                           val onEvent: (PasscodeIntent) -> Unit,
                           val onSuccess: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        // authState must be ShowErrorDialog; any other AuthAction makes this cast throw
        // ClassCastException when invoked.
        val appError = (authState as AuthAction.ShowErrorDialog).appError
        // Only AuthLimitsOver sends Retry; any other error runs onSuccess.
        if (appError is PasscodeStatus.AuthLimitsOver) {
            onEvent(PasscodeIntent.Retry)
        } else onSuccess()
    }
}
