/*
 * Callback that re-sends the source event of a ShowErrorDialog effect; any other effect type makes
 * the cast throw.
 */
package app.otp.compose

import otpinput2.TwoFactorOTPInputEffect
import otpinput2.TwoFactorOTPInputEvent

class ForwardEvent(
    private val onEvent: (TwoFactorOTPInputEvent) -> Unit,
    private val source: TwoFactorOTPInputEffect
) : () -> Unit {
    override fun invoke() {
        onEvent(
            (source as TwoFactorOTPInputEffect.ShowErrorDialog).sourceEvent
        )
    }
}
