/*
 * Starts an issuance: increments idlingResource and emits a state with issuerStatus set to
 * Resource.Empty and both error-screen flags cleared.
 */
package otpinput

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun OtpInputProcessor.OTPIssuanceCollector(
    previousState: OTPInputState,
    collector: FlowCollector<OTPInputState>
) {
    idlingResource.increment()

    val newState = previousState.copy(
        issuerStatus = Resource.Empty,
        galvoRoScreenShow = false,
        commonErrorScreenShow = false
    )
    collector.emit(newState)
}
