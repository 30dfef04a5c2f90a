/*
 * Handles a payment click by folding the given state's web-view session. Success requests the
 * payment details view, and failure requests an error dialog that carries the dispatcher as its
 * trigger event.
 */
package app.midavo.home

import app.auth.state.foldResourceAsync
import app.auth.state.data
import kotlinx.coroutines.channels.Channel

class PaymentClickCollector(
    val initialState: MidaVoHomeState,
    val actions: Channel<MidaVoHomeEffect>,
    val dispatcher: MidaVoHomeEvent) {

    suspend fun invoke(state: MidaVoHomeState) =
        state.webViewMainSession.foldResourceAsync(
            onSuccess = {
                val index = initialState.paymentHistory.data
                    ?.detailMenuList?.firstOrNull()?.targetIndex
                index?.let {
                    // The history is read from initialState rather than the argument, and one is
                    // subtracted (targetIndex 5 sends 4); no effect is sent when the index is
                    // missing.
                    actions.send(MidaVoHomeEffect.ShouldShowPaymentDetailsView(index - 1))
                }
            },
            onFailure = { failure ->
                actions.send(
                    MidaVoHomeEffect.ShowErrorDialog(
                        serviceError = failure,
                        triggerEvent = dispatcher
                    )
                )
            }
        )
}
