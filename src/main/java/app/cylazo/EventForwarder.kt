/*
 * Wraps a StateStore as a plain function that sends each received event to it.
 */
package app.cylazo

import ui.core.AuthStoreEvent
import ui.core.StateStore

class EventForwarder<T : AuthStoreEvent>(
    private val presenter: StateStore<*, *, T>,
) : (T) -> Unit {

    override fun invoke(event: T) {
        presenter.sendEvent(event)
    }
}
