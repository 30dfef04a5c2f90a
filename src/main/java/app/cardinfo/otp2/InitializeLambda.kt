/*
 * Resets the issuance status to Empty on initialization and keeps the rest of the state.
 */
package app.cardinfo.otp2

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OtpState>.initializeLambda(
    state: OtpState,
) {
    emit(
        state.copy(
            issuanceStatus = Resource.Empty
        )
    )
}
