/*
 * Wraps a StateStore as a function value, so each AuthStoreEvent it receives goes to sendEvent.
 */
package app.login

import ui.core.AuthStoreEvent
import ui.core.StateStore

class EventForwarder(
  private val eventHandler: StateStore<*, *, AuthStoreEvent>,
) : (AuthStoreEvent) -> Unit {
  override fun invoke(event: AuthStoreEvent) {
    eventHandler.sendEvent(event)
  }
}
