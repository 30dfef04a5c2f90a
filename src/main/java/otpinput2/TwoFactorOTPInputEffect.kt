/*
 * Closed set of one-shot effects that the OTP input logic sends over a channel, as
 * handleCompleteInputContinuation does with Idle before emitting state.
 */
package otpinput2

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.ServiceError

sealed class TwoFactorOTPInputEffect {
    object Idle : TwoFactorOTPInputEffect()

    data class FocusAndShowKeyboard(val index: Int, val shouldDelay: Boolean) :
        TwoFactorOTPInputEffect()

    /**
     * Carries the event that led to the error alongside the error itself.
     */
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: TwoFactorOTPInputEvent,
    ) : TwoFactorOTPInputEffect()

    object Finish : TwoFactorOTPInputEffect()

    data class StartNextScreen(val screenType: Resource<LoginScreen>) : TwoFactorOTPInputEffect()
}
