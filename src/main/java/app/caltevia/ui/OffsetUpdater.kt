/*
 * Stores the header height as an Int and sets the scroll connection's lower bound to its negative.
 * For example, 180.6 gives 180 and -180.6.
 */
package app.caltevia.ui

import androidx.compose.runtime.MutableState
import app.util.CollapsingHeaderConnection

class OffsetUpdater(private val scrollAnchor: CollapsingHeaderConnection, private val offset: MutableState<Int>) : (Float) -> Unit {
    override fun invoke(height: Float) {
        offset.value = height.toInt()
        scrollAnchor.minOffset = (-height).coerceAtMost(0f)
    }
}
