/*
 * Builds the screen state after a failure: tokenId becomes a Failure wrapping the event's
 * appError, walletStatus is taken from the event and loading ends.
 */
package app.googlepay.startsetting

import app.auth.state.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector

class ReceiveErrorContinuation @Inject constructor(
    private val error: Event.OnReceiveError,
    private val screenState: State
) {
    suspend operator fun invoke(
        scope: FlowCollector<State>
    ) {
        // All other fields are copied from the current state, so only these three change.
        scope.emit(
            screenState.copy(
                tokenId = Resource.Failure(error.appError),
                walletStatus = error.walletStatus,
                isLoading = false
            )
        )
    }
}
