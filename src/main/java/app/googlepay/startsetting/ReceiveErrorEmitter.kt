/*
 * Sends an error dialog action for a received error, pairing an Expired session state with the
 * error event itself and the flag false.
 */
package app.googlepay.startsetting

import app.auth.state.SessionState
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

class ReceiveErrorEmitter @Inject constructor(
    private val events: Channel<Action>,
    private val error: Event.OnReceiveError
)
{
    suspend operator fun invoke(){
        events.send(
            Action.ShowErrorDialog(SessionState.Expired, error, false)
        )
    }
}
