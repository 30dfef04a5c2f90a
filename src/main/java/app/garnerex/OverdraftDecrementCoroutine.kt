/*
 * Sends ShouldShowOverdraftDetailsView with the tapped index minus one, so tapped index 3 becomes
 * 2.
 */
package app.garnerex

import kotlinx.coroutines.channels.Channel

suspend fun OverdraftDecrementCoroutine(
    collector: Channel<GarneRexEffect>,
    event: GarneRexEvent.OverdraftItemClick,
) = collector.send(
    GarneRexEffect.ShouldShowOverdraftDetailsView(event.tappedOverdraftItemTargetIndex - 1),
)
