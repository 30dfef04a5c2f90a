/*
 * Inputs for the OTP destination screen: loading destinations, picking a send type, picking an
 * index within that type's list, and tapping send.
 */
package app.otp

import app.model.ContactMethod
import ui.core.AuthStoreEvent

sealed class OTPDestinationEvent : AuthStoreEvent {
    object LoadScreen : OTPDestinationEvent()
    data class OnSendTypeSelected(val selectedStpSendType: ContactMethod) : OTPDestinationEvent()
    data class OnSendDestinationSelected(val selectedSendDestinationIndex: Int) :
        OTPDestinationEvent()

    object SendOtpButtonTap : OTPDestinationEvent()
}
