/*
 * Flips the wrapped Compose boolean each time it is called, usable as () -> Unit.
 */
package login

import androidx.compose.runtime.MutableState

class ToggleBooleanAction(
    private val visibilityState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibilityState.value = !visibilityState.value
    }
}
