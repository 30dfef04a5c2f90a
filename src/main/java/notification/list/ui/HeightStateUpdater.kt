/*
 * Layout callback that stores a node's measured pixel height in shared state.
 */
package notification.list.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class HeightStateUpdater(
    val heightState: MutableState<Int>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val height = coordinates.size.height
        // Comparing first avoids reassigning the state on every layout pass.
        if (heightState.value != height) {
            heightState.value = height
        }
    }
}
