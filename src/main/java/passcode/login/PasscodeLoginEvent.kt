/*
 * Inputs that the passcode login store handles: a login request and an input, each carrying the
 * passcode string, a dialog dismissal for an error, and cancel.
 */
package passcode.login

import app.auth.state.ServiceError
import ui.core.AuthStoreEvent

sealed class PasscodeLoginEvent : AuthStoreEvent {

    data class RequestLoginAuth(val passcode: String) : PasscodeLoginEvent()
    data class InputPassCode(val passcode: String) : PasscodeLoginEvent()

    data class DismissDialog(val sourceError: ServiceError) : PasscodeLoginEvent()

    object Cancel : PasscodeLoginEvent()
}
