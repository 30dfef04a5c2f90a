/*
 * Store that the UI sends auto-login events to; it also exposes one-off effects as a flow.
 */
package autologin2

import kotlinx.coroutines.flow.Flow
import ui.core.StateStore

interface AutoLoginView :
    StateStore<State, AutoLoginEffect, AutoLoginEvent> {
    override fun sendEvent(event: AutoLoginEvent)

    val effects: Flow<AutoLoginEffect>
}
