/*
 * When invoked, dispatches a first, not resend, OTP issuance event through the given dispatch.
 */
package app.otp.input

import otpinput.PasscodeAuthEvent

internal class OtpDismissAction(private val dispatch: (PasscodeAuthEvent) -> Unit) : () -> Unit {
    override fun invoke() = dispatch(PasscodeAuthEvent.OtpIssuance(isResend = false))
}
