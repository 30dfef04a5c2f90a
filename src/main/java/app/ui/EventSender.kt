/*
 * Adapts a state store into a plain callback: each event passed to invoke is forwarded to
 * sendEvent.
 */
package app.ui

import ui.core.AuthStoreEvent
import ui.core.MviState
import ui.core.StateStore

internal class EventSender(val eventSink: StateStore<MviState, Any, AuthStoreEvent>) :
    (AuthStoreEvent) -> Unit {
    override fun invoke(event: AuthStoreEvent) {
        eventSink.sendEvent(event)
    }
}
