/*
 * Converts a received service error into an error event that marks the card as inactive, then
 * hands it to the callback.
 */
package app.ui.pay

import app.auth.state.ServiceError
import app.googlepay.result.GooglePayResultEvent
import app.model.CardActivationStatus

internal class PayCardSelectionHandler(private val onCardSelected: Function1<GooglePayResultEvent, Unit>) : Function1<ServiceError, Unit> {
    override fun invoke(error: ServiceError) {
        onCardSelected(GooglePayResultEvent.OnReceiveErrorEvent(CardActivationStatus.INACTIVE, error))
    }
}
