package app.cardinfo.otp2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Lengths other than 1 or 4, including empty input, leave the state unchanged; appending is not
 * capped here.
 */
suspend fun handleInputOtp(
    flow: FlowCollector<OtpState>,
    event: OtpEvent.InputOTP,
    state: OtpState
) {
    val otpLength = event.value.length

    // A single character is appended; a complete four-character value replaces the input.
    if (otpLength == 1) {
        flow.emit(state.copy(oneTimePassword = state.oneTimePassword + event.value))
    } else if (otpLength == 4) {
        flow.emit(state.copy(oneTimePassword = event.value))
    }
}
