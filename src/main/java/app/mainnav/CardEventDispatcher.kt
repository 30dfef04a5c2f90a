/*
 * Forwards each received AuthStoreEvent unchanged to the given store through sendEvent.
 */
package app.mainnav

import ui.core.AuthStoreEvent
import ui.core.StateStore

class CardEventDispatcher(
    private val viewModel: StateStore<*, *, AuthStoreEvent>,
) : (AuthStoreEvent) -> Unit {
    override fun invoke(event: AuthStoreEvent) {
        viewModel.sendEvent(event)
    }
}
