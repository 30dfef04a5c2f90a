/*
 * Turns an open-app tap into Initialize when the event reports the app as installed, and into
 * Retry when it does not, sending one action to the channel.
 */
package app.googlepay.startsetting

import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

class OpenAppButtonContinuation @Inject constructor(
    private val action: Event.OpenAppButtonTapped
) {
    suspend operator fun invoke(events: Channel<Action>) {
        if (action.isGooglePayAppInstalled) {
            events.send(Action.Initialize)
        } else if (!action.isGooglePayAppInstalled) {
            events.send(Action.Retry)
        }
    }
}
