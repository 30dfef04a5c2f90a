/*
 * Waits 70 seconds, then sends Event.Back unless its coroutine is cancelled first.
 */
package app.galtavia

import evsano.Event
import kotlinx.coroutines.delay

internal suspend fun AuthTimeoutEffect(
    onAction: (Event) -> Unit
) {
    delay(70000L)
    onAction(Event.Back)
}
