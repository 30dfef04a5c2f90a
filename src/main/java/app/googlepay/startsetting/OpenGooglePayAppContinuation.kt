/*
 * Handles the open-Google-Pay-app tap the same way: Initialize is sent if the event's installed
 * flag is true, Retry if it is false.
 */
package app.googlepay.startsetting

import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

class OpenGooglePayAppContinuation @Inject constructor(
    private val action: Event.OpenGooglePayAppButtonTapped
) {
    suspend operator fun invoke(events: Channel<Action>) {
        if (action.isGooglePayAppInstalled) {
            events.send(Action.Initialize)
        } else if (!action.isGooglePayAppInstalled) {
            events.send(Action.Retry)
        }
    }
}
