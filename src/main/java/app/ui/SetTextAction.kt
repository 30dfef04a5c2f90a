/*
 * On invoke, writes the stored text into the given MutableState.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SetTextAction(private val text: String, private val state: MutableState<String>) : () -> Unit {
    override operator fun invoke() {
        state.value = text
    }
}
