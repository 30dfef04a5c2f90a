/*
 * Forwards an enabled flag to the handler as a MySelfAlwaysNoticeCheck event.
 */
package app.textfield

import cardnotification.ui.Event

class BooleanEventAction(
    private val onEvent: (Event) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        onEvent(Event.MySelfAlwaysNoticeCheck(isEnabled))
    }
}
