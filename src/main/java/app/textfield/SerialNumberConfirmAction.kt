/*
 * Closes the dialog first, then sends the user serial number and checked flag to the handler as a
 * FamilyToggleCheck event.
 */
package app.textfield

import androidx.compose.runtime.MutableState
import cardnotification.ui.Event

class SerialNumberConfirmAction(
    private val dialogState: MutableState<Boolean>,
    private val onEvent: (Event) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(userSerialNumber: String, isChecked: Boolean) {
        dialogState.value = false
        onEvent(Event.FamilyToggleCheck(userSerialNumber, isChecked))
    }
}
