/*
 * Passes a user's serial number and always-notice flag to the handler as a FamilyAlwaysNoticeCheck
 * event.
 */
package app.textfield

import cardnotification.ui.Event

class UserSerialEventAction(
    private val onEvent: (Event) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(userSerialNumber: String, isAlwaysNotice: Boolean) {
        onEvent(Event.FamilyAlwaysNoticeCheck(userSerialNumber, isAlwaysNotice))
    }
}
