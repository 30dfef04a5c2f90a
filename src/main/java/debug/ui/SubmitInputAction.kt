/*
 * Callback that passes the dialog's server type and the entered text to onSubmit, then clears the
 * input.
 */
package debug.ui

import androidx.compose.runtime.MutableState

class SubmitInputAction(private val onSubmit: (Platform, String) -> Unit, private val item: DialogState, private val inputState: MutableState<String>) : () -> Unit {
    override fun invoke(): Unit {
        // The item must be DialogState.Shown, or this cast throws ClassCastException.
        onSubmit((item as DialogState.Shown).serverType, inputState.value)
        inputState.value = ""
    }
}
