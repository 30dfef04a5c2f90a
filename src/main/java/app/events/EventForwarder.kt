/*
 * Forwards each received AuthStoreEvent unchanged to the given store through sendEvent.
 */
package app.events

import ui.core.AuthStoreEvent
import ui.core.StateStore

class EventForwarder(
    private val viewModel: StateStore<*, *, AuthStoreEvent>,
) : (AuthStoreEvent) -> Unit {
    override fun invoke(event: AuthStoreEvent) {
        viewModel.sendEvent(event)
    }
}
