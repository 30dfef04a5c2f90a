/*
 * Wraps a Boolean state as a no-argument callback that passes the state's value, read at each
 * call, to onChange.
 */
package app.ui

import androidx.compose.runtime.MutableState

class BooleanStateAction(
    private val onChange: (Boolean) -> Unit,
    private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        onChange(state.value)
    }
}
