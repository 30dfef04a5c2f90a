/*
 * Forwards a push-tokenize result to the result screen by sending an action with the event's
 * success flag followed by its tokenID.
 */
package app.googlepay.startsetting

import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

class ReceivePushTokenizeContinuation @Inject constructor(
    private val events: Channel<Action>,
    private val request: Event.OnReceivePushTokenize
) {
    suspend operator fun invoke() {
        events.send(
            Action.OpenGPayResultScreen(request.isProvisionSuccess, request.tokenID)
        )
    }
}
