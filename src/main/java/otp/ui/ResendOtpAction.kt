/*
 * When invoked, forwards an OTPDestinationEvent.LoadScreen event to the supplied event handler.
 */
package otp.ui

import app.otp.OTPDestinationEvent

class ResendOtpAction(val onEvent: (OTPDestinationEvent) -> Unit): () -> Unit {
    override fun invoke() {
        onEvent(OTPDestinationEvent.LoadScreen)
    }
}
