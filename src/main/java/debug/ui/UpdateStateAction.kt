/*
 * Opens the dialog by setting the state to Shown with the first item's platform.
 */
package debug.ui

import androidx.compose.runtime.MutableState

class UpdateStateAction(val state: MutableState<DialogState>, val items: List<Any>) : () -> Unit {
    override fun invoke() {
        // An empty items list throws NoSuchElementException, and a first item that is not a
        // TestEnvironment throws ClassCastException.
        state.value = DialogState.Shown(
            (items.first() as TestEnvironment).platform()
        )
    }
}
