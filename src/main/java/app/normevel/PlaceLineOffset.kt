/*
 * Placement callback that must run inside a layout's placement block. It puts placeable at x 0 and
 * y offset pixels, so an offset of 12 places it 12 px below the layout's top.
 */
package app.normevel

import androidx.compose.ui.layout.Placeable

class PlaceLineOffset(
    val placeable: androidx.compose.ui.layout.Placeable,
    val offset: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, offset)
        }
    }
}
