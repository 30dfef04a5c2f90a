/*
 * Folds the state's webViewMainSession into overdraft click effects. The first lambda sends the
 * details-view effect, and the ServiceError lambda sends an error dialog.
 */
package app.garnerex

import kotlinx.coroutines.channels.Channel
import app.auth.state.foldResourceAsyncDefault

suspend fun OverdraftItemClickedCoroutine2(
    state: GarneRexState,
    collector: Channel<GarneRexEffect>,
    event: GarneRexEvent.OverdraftItemClick,
) {
    state.webViewMainSession.foldResourceAsyncDefault(
        { OverdraftDecrementCoroutine(collector, event) },
        { OverdraftResultCoroutine(collector, event, it) },
    )
}
