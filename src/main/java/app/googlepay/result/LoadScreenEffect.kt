/*
 * Turns a load-screen event into a GetTokenStatusAction carrying the event's tokenId, sent on the
 * actions channel.
 */
package app.googlepay.result

import kotlinx.coroutines.channels.Channel

class LoadScreenEffect(
    private val flow: Channel<GooglePayResultAction>,
    private val params: GooglePayResultEvent.LoadScreenEvent

) {
    suspend operator fun invoke() {
        flow.send(GooglePayResultAction.GetTokenStatusAction(tokenId = params.tokenId))
    }
}
