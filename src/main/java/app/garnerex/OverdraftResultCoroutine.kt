/*
 * Sends ShowErrorDialog with the ServiceError and the overdraft click event that caused it. send
 * suspends while the channel cannot take it.
 */
package app.garnerex

import kotlinx.coroutines.channels.Channel
import app.auth.state.ServiceError

suspend fun OverdraftResultCoroutine(
    collector: Channel<GarneRexEffect>,
    event: GarneRexEvent.OverdraftItemClick,
    actResultLauncher: ServiceError,
) = collector.send(
    GarneRexEffect.ShowErrorDialog(actResultLauncher, event),
)
