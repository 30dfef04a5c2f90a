/*
 * Issues a fresh OTP for the send type stored at initialization and emits its result as the new
 * issuance status.
 */
package otpinput2

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun reIssueOtpStateContinuation(
    processor: TwoFactorOTPInputStateProcessor,
    state: TwoFactorOTPInputState,
    collector: FlowCollector<TwoFactorOTPInputState>
) {
    val result = processor.useCase.issueOTP(state.sendType)
    // The entered code is cleared only when issuance succeeds, so a failed re-issue keeps it.
    collector.emit(
        state.copy(
            issuanceStatus = result,
            oneTimePassword = if (result is Resource.Success2) "" else state.oneTimePassword
        )
    )
}
