/*
 * Closed set of events the OTP input screen feeds to its processor, typed as AuthStoreEvent.
 */
package otpinput2

import app.model.ContactDestination2
import ui.core.AuthStoreEvent

sealed class TwoFactorOTPInputEvent : AuthStoreEvent {
    data class Initialize(val sendClass: ContactDestination2) : TwoFactorOTPInputEvent()

    object ScreenShown : TwoFactorOTPInputEvent()

    data class InputOTP(val value: String) : TwoFactorOTPInputEvent()

    /**
     * shouldExitScreen is false when omitted, the same default as the state field of that name.
     */
    data class ResetInputOTP(val shouldExitScreen: Boolean = false) : TwoFactorOTPInputEvent()

    object Retry : TwoFactorOTPInputEvent()

    object Dismissed : TwoFactorOTPInputEvent()

    data class ErrorDialogButtonTapped(val sourceEvent: TwoFactorOTPInputEvent) :
        TwoFactorOTPInputEvent()
}
