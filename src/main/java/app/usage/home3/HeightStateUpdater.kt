/*
 * Receives LayoutCoordinates after layout and stores the node's height in pixels in a shared
 * MutableState, writing only when the height differs from the stored value.
 */
package app.usage.home3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class HeightStateUpdater(
  private val heightState: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {

  override fun invoke(
    coordinates: LayoutCoordinates,
  ) {

    val newHeight = coordinates.size.height

    if (heightState.value != newHeight) {
      heightState.value = newHeight
    }

  }

}
