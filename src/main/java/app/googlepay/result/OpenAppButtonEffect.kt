/*
 * Chooses the next action from whether the Google Pay app is installed: installed sends
 * InitAction, otherwise ClickAction.
 */
package app.googlepay.result

import kotlinx.coroutines.channels.Channel

class OpenAppButtonEffect(
    private val action: GooglePayResultEvent.OpenAppButtonTappedEvent,
    private val flow: Channel<GooglePayResultAction>
) {
    suspend operator fun invoke() {
        if (action.isGooglePayAppInstalled) {
            flow.send(GooglePayResultAction.InitAction)
        } else {
            flow.send(GooglePayResultAction.ClickAction)
        }
    }
}
