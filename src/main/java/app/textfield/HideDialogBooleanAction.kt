/*
 * Closes the dialog by clearing its state, then reports the checked value to the handler as a
 * MySelfToggleCheck event.
 */
package app.textfield

import androidx.compose.runtime.MutableState
import cardnotification.ui.Event

class HideDialogBooleanAction(
    private val dialogState: MutableState<Boolean>,
    private val onEvent: (Event) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        dialogState.value = false
        onEvent(Event.MySelfToggleCheck(isChecked))
    }
}
