/*
 * Callback that calls the dismiss handler first and then empties the shared input text.
 */
package debug.ui

import androidx.compose.runtime.MutableState

class ClearInputAction(private val onDismiss: () -> Unit, private val inputState : MutableState<String>) : () -> Unit {
    override fun invoke(): Unit {
        onDismiss()
        inputState.value = ""
    }
}
