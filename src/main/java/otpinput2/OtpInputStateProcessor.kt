/*
 * Extends the generic state store for the two-factor OTP screen with dispatchEffect, which takes
 * an input event.
 */
package otpinput2

import ui.core.StateStore

interface OtpInputStateProcessor
    : StateStore<TwoFactorOTPInputState, TwoFactorOTPInputEffect, TwoFactorOTPInputEvent> {
    fun dispatchEffect(event: TwoFactorOTPInputEvent)
}
