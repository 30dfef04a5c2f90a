/*
 * Wraps a placeable as a placement callback that places it at x 0 and y offset.
 */
package app.ui

import androidx.compose.ui.layout.Placeable

class PlaceableLayoutBlock(private val placeable: Placeable,private val offset: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(view: Placeable.PlacementScope) {
        with(view) { placeable.place(0, offset) }
    }
}
