/*
 * Looks up the entered code through the processor's repository and emits a copy of the state whose
 * authStatus holds the result, the value onOtpEnteredRetryCoroutine reads.
 */
package otpinput

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OTPInputState>.onOtpEnteredVerifyCoroutine(
    processor: OtpInputProcessor,
    inputEvent: PasscodeAuthEvent.OtpEntered,
    state: OTPInputState
) {

    val result = processor.repository.findItemByCode(inputEvent.otp)

    emit(
        state.copy(
            authStatus = result
        )
    )
}
