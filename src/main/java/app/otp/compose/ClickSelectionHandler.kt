/*
 * Handler for the error dialog button: it reports ErrorDialogButtonTapped carrying the dialog's
 * source event, except when that event is Initialize.
 */
package app.otp.compose

import otpinput2.TwoFactorOTPInputEffect
import otpinput2.TwoFactorOTPInputEvent

class ClickSelectionHandler(
    private val source: TwoFactorOTPInputEffect,
    private val onEvent: (TwoFactorOTPInputEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // source must be ShowErrorDialog; any other effect makes this cast throw.
        val sourceEvent = (source as TwoFactorOTPInputEffect.ShowErrorDialog).sourceEvent
        if (sourceEvent !is TwoFactorOTPInputEvent.Initialize) {
            onEvent(TwoFactorOTPInputEvent.ErrorDialogButtonTapped(sourceEvent))
        }
    }
}
