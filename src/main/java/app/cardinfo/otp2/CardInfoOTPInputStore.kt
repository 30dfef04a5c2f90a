/*
 * Declares the OTP input store contract over OtpState, OtpEffect and OtpEvent.
 */
package app.cardinfo.otp2

import ui.core.StateStore

interface CardInfoOTPInputStore: StateStore<OtpState, OtpEffect, OtpEvent> {
    override fun sendEvent(otpEvent: OtpEvent)
}
