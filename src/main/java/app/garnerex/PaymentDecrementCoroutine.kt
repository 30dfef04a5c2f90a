/*
 * Sends ShouldShowPaymentDetailsView with the tapped payment index minus one, so index 1 becomes
 * 0.
 */
package app.garnerex

import kotlinx.coroutines.channels.Channel

suspend fun PaymentDecrementCoroutine(
    effects: Channel<GarneRexEffect>,
    event: GarneRexEvent.PaymentItemClick,
) = effects.send(GarneRexEffect.ShouldShowPaymentDetailsView(event.tappedPaymentItemTargetIndex - 1))
