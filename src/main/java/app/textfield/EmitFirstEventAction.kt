/*
 * A no-argument callback that sends Event.Start to the handler.
 */
package app.textfield

import cardnotification.ui.Event

class EmitFirstEventAction(
    private val onEvent: (Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(Event.Start)
    }
}
