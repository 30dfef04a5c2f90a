/*
 * A no-argument callback that sends Event.Refresh to the handler each call.
 */
package app.textfield

import cardnotification.ui.Event

class EmitSecondEventAction(
    private val onEvent: (Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(Event.Refresh)
    }
}
