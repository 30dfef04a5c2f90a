/*
 * Stores each slider position in the held Compose state, so its readers recompose.
 */
package app.textfield

import androidx.compose.runtime.MutableState

class SliderValueSetter(
    private val valueState: MutableState<Float>
) : (Float) -> Unit {
    override fun invoke(newValue: Float) {
        valueState.value = newValue
    }
}
