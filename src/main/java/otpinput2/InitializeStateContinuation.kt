/*
 * Requests an OTP from the use case for the event's send class, then emits the state with that
 * send class and the issuance result.
 */
package otpinput2

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun initializeStateContinuation(
    processor: TwoFactorOTPInputStateProcessor,
    action: TwoFactorOTPInputEvent.Initialize,
    state: TwoFactorOTPInputState,
    collector: FlowCollector<TwoFactorOTPInputState>
) {
    // sendType is stored here so a later re-issue uses the same send class.
    val issuanceResult = processor.useCase.issueOTP(action.sendClass)
    // Stays initializing until the OTP has been issued
    collector.emit(
        state.copy(
            sendType = action.sendClass,
            issuanceStatus = issuanceResult,
            isInitializing = issuanceResult !is Resource.Success2
        )
    )
}
