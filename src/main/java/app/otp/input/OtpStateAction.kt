/*
 * Error-dialog callback that dispatches Back only for resend or OTP-auth errors and otherwise does
 * nothing. The effect must be a ShowErrorDialog, or the cast throws.
 */
package app.otp.input

import otpinput.PasscodeAuthEffect
import otpinput.PasscodeAuthEvent

internal class OtpStateAction(private val effect: PasscodeAuthEffect, private val dispatch: (PasscodeAuthEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        (effect as PasscodeAuthEffect.ShowErrorDialog).let {
            if (it.isResend || it.isOtpAuth) {
                dispatch(PasscodeAuthEvent.Back)
            }
        }
    }
}
