/*
 * Maps the main-card-set result event to one action: Cancel on success, otherwise an error dialog
 * carrying a LoggedOut session state, the result event itself and the flag false.
 */
package app.googlepay.startsetting

import app.auth.state.SessionState
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

class MainCardSetResultContinuation @Inject constructor(
    private val result: Event.MainCardSetResult)
{
    suspend operator fun invoke(events: Channel<Action>) {
        if(result.isMainCaredSetSuccess) {
            events.send(Action.Cancel)
        } else events.send(Action.ShowErrorDialog(SessionState.LoggedOut, result, false))
    }
}
