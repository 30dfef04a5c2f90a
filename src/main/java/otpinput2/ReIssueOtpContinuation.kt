package otpinput2

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends Idle first so the previous effect is replaced before the status is reset.
 */
internal suspend fun reIssueOtpContinuation(flow: Channel<TwoFactorOTPInputEffect>, state: TwoFactorOTPInputState, collector: FlowCollector<TwoFactorOTPInputState>) {
    flow.send(TwoFactorOTPInputEffect.Idle)
    // Clears the issuance status before a new OTP is requested
    collector.emit(state.copy(issuanceStatus = Resource.Empty))
}
