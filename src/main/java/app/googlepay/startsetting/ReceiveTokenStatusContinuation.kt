/*
 * Builds the screen state after a token status arrives: tokenId becomes a Success wrapping a
 * GooglePayTokenId made from the event's tokenID, walletStatus comes from the event and isLoading
 * is cleared. It mirrors the error path, which stores a Failure in the same field.
 */
package app.googlepay.startsetting

import app.auth.state.Resource
import app.model.GooglePayTokenId
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector

class ReceiveTokenStatusContinuation @Inject constructor(
    private val status: Event.OnReceiveTokenStatus,
    private val screenState: State
) {
    suspend operator fun invoke(
        scope: FlowCollector<State>
    ) {
        scope.emit(
            screenState.copy(
                tokenId = Resource.Success(GooglePayTokenId(status.tokenID)),
                walletStatus = status.walletStatus,
                isLoading = false
            )
        )
    }
}
