/*
 * One-off outcomes of processing: an error dialog tied to the event that failed, or advancing with
 * the chosen destination's send class.
 */
package app.otp

import app.auth.state.ServiceError
import app.model.ContactDestination2

sealed class OTPDestinationEffect {
    data class ShowDialog(
        val appError: ServiceError,
        val sourceEvent: OTPDestinationEvent
    ) : OTPDestinationEffect()

    data class StartNextScreen(val otpSendDestClass: ContactDestination2) : OTPDestinationEffect()
}
