/*
 * Callback that reports TwoFactorOTPInputEvent.ScreenShown to the event handler.
 */
package app.otp.compose

import otpinput2.TwoFactorOTPInputEvent

class RequestClose(
    private val onEvent: (TwoFactorOTPInputEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(TwoFactorOTPInputEvent.ScreenShown)
    }
}
