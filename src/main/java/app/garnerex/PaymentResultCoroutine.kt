/*
 * Folds the given state's webViewMainSession into payment click effects. The first lambda sends
 * the details-view effect, and the ServiceError lambda sends an error dialog.
 */
package app.garnerex

import kotlinx.coroutines.channels.Channel
import app.auth.state.foldResourceAsyncDefault

suspend fun PaymentResultCoroutine(
    state: GarneRexState,
    effects: Channel<GarneRexEffect>,
    event: GarneRexEvent.PaymentItemClick,
) {
    state.webViewMainSession.foldResourceAsyncDefault(
        { PaymentDecrementCoroutine(effects, event) },
        { PaymentResultEmitCoroutine(effects, event, it) },
    )
}
