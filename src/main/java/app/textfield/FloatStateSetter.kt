/*
 * Writes each new float into the held Compose state, so its readers recompose.
 */
package app.textfield

import androidx.compose.runtime.MutableState

class FloatStateSetter(
    private val valueState: MutableState<Float>
) : (Float) -> Unit {
    override fun invoke(newValue: Float) {
        valueState.value = newValue
    }
}
