/*
 * Wraps the event's tokenId in GooglePayTokenId inside a Success, copies the current state with it
 * and the event's walletStatus, and emits that one state.
 */
package app.googlepay.result

import kotlinx.coroutines.flow.FlowCollector
import app.model.GooglePayTokenId
import app.auth.state.Resource

class TokenStatusEffect(
    private val event: GooglePayResultEvent.OnReceiveTokenStatusEvent,
    private val state: GooglePayResultState
) {

    suspend operator fun invoke(scope: FlowCollector<GooglePayResultState>) {

        val tokenId = Resource.Success(GooglePayTokenId(event.tokenId))

        val newState = state.copy(
            tokenId = tokenId,
            walletStatus = event.walletStatus
        )
        scope.emit(newState)
    }
}
