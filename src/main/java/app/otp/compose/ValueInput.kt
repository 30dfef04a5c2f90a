/*
 * Text callback that wraps each entered OTP value in InputOTP and forwards it.
 */
package app.otp.compose

import otpinput2.TwoFactorOTPInputEvent

class ValueInput(
    private val onEvent: (TwoFactorOTPInputEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        onEvent(TwoFactorOTPInputEvent.InputOTP(value))
    }
}
