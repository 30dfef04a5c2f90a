/*
 * Sends ShowErrorDialog carrying the ServiceError and the payment click event that triggered it.
 */
package app.garnerex

import kotlinx.coroutines.channels.Channel
import app.auth.state.ServiceError

suspend fun PaymentResultEmitCoroutine(
    effects: Channel<GarneRexEffect>,
    event: GarneRexEvent.PaymentItemClick,
    error: ServiceError,
) = effects.send(GarneRexEffect.ShowErrorDialog(error, event))
