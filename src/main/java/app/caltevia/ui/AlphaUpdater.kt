/*
 * Converts the header scroll offset into a header alpha: an offset of 0 or more gives 1, and an
 * offset of -50 with a height of 200 gives 0.75, clamped to 0..1.
 */
package app.caltevia.ui

import androidx.compose.runtime.MutableState

class AlphaUpdater(private val scrollOffset: MutableState<Float>, private val alpha: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(height: Float) {
        if (scrollOffset.value >= 0f) {
            alpha.value = 1f
        } else if (scrollOffset.value < 0f) {
            alpha.value = (scrollOffset.value / height + 1).coerceIn(0.0f, 1f)
        }
    }
}
