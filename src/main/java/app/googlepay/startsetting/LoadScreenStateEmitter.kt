/*
 * Requests the active wallet id by sending a GetActiveWalletId action built from the current
 * state's tokenId field.
 */
package app.googlepay.startsetting

import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

class LoadScreenStateEmitter @Inject constructor(
    private val events: Channel<Action>,
    private val screenState: State
) {
    suspend operator fun invoke() {
        events.send(Action.GetActiveWalletId(screenState.tokenId))
    }
}
