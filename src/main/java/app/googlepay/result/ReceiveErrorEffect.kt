/*
 * Copies the current state with tokenId as a Failure of the event's appError and with the event's
 * walletStatus, then emits it once.
 */
package app.googlepay.result

import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.Resource

class ReceiveErrorEffect(
    private val event: GooglePayResultEvent.OnReceiveErrorEvent,
    private val state: GooglePayResultState
) {

    suspend operator fun invoke(scope: FlowCollector<GooglePayResultState>) {
        val newState = state.copy(
            tokenId = Resource.Failure(event.appError),
            walletStatus = event.walletStatus
        )
        scope.emit(newState)
    }


}
