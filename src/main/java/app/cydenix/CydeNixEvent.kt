/*
 * Lists the inputs that the CydeNix screen logic reacts to: button taps, back presses, typed
 * passcodes, initialization, API completion and the screen appearing. It implements
 * AuthStoreEvent, and CydeNixStore takes it as its event type.
 */
package app.cydenix

import app.auth.state.ServiceError
import ui.core.AuthStoreEvent

sealed class CydeNixEvent : AuthStoreEvent {
    object ConfirmButtonTappedEvent : CydeNixEvent()

    object CancelButtonTappedEvent : CydeNixEvent()

    object BackPressedEvent : CydeNixEvent()

    data class ErrorDialogButtonTappedEvent(
        val appError: ServiceError,
        val sourceEvent: CydeNixEvent,
    ) : CydeNixEvent()

    data class InitializeEvent(val canUseBiometrics: Boolean) : CydeNixEvent()

    data class InputConfirmPasscodeEvent(val inputConfirmPasscode: String) : CydeNixEvent()

    data class InputPasscodeEvent(val inputPasscode: String) : CydeNixEvent()

    object ApiCompletedEvent : CydeNixEvent()

    object ScreenAppearedEvent : CydeNixEvent()
}
