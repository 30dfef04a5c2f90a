/*
 * Sends a user's serial number, the entered value and its always-notice flag to the handler as one
 * FamilyAmountCheck event.
 */
package app.textfield

import cardnotification.ui.Event

class UserValueChangeAction(
    private val onEvent: (Event) -> Unit
) : (String, String, Boolean) -> Unit {
    override fun invoke(userSerialNumber: String, value: String, isAlwaysNotice: Boolean) {
        onEvent(Event.FamilyAmountCheck(userSerialNumber, value, isAlwaysNotice))
    }
}
