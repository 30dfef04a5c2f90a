/*
 * Callback that reports TwoFactorOTPInputEvent.Dismissed to the event handler.
 */
package app.otp.compose

import otpinput2.TwoFactorOTPInputEvent

class ConfirmAction(
    private val onEvent: (TwoFactorOTPInputEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(TwoFactorOTPInputEvent.Dismissed)
    }
}
