/*
 * Turns a lock event into an error-dialog effect carrying its pending error and the event itself.
 */
package app.biometric.logic

import kotlinx.coroutines.channels.Channel

internal suspend fun handleLockedCoroutine(
    collector: Channel<ProcessorEffect>,
    event: ProcessorEvent.OnLocked) {
    collector.send(ProcessorEffect.ShowErrorDialog(event.biometricsError, event))
}
