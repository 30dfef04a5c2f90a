/*
 * Calls repository.loadWarehouses(), stores its Resource as issuerStatus and emits one copied
 * state whose flags pick the error screen for a failed issue.
 */
package otpinput

import app.auth.state.OtpIssuanceStatus
import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun OtpInputProcessor.OTPAuthCollector(
    previousState: OTPInputState,
    sourceEvent: PasscodeAuthEvent.OtpIssuance,
    collector: FlowCollector<OTPInputState>
) {
    val issuerStatus = repository.loadWarehouses()
    val hasError = issuerStatus is Resource.Failure
    val error = (issuerStatus as? Resource.Failure)?.error

    // Success or a resend leaves both flags false; otherwise PhoneNumberUnregistered sets
    // galvoRoScreenShow and any other error sets commonErrorScreenShow.
    val newState = previousState.copy(
        issuerStatus = issuerStatus,
        galvoRoScreenShow =
        hasError && !sourceEvent.isResend && error is OtpIssuanceStatus.PhoneNumberUnregistered,
        commonErrorScreenShow = hasError && !sourceEvent.isResend && error !is OtpIssuanceStatus.PhoneNumberUnregistered
    )

    collector.emit(newState)
}
