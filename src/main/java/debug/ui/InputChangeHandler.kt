/*
 * Callback that writes each new text value into the shared input state.
 */
package debug.ui

import androidx.compose.runtime.MutableState

class InputChangeHandler(private val inputState: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String): Unit {
        inputState.value = it
    }
}
