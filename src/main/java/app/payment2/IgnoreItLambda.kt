package app.payment2

import androidx.compose.ui.layout.LayoutCoordinates

/**
 * No-op callback for the layout coordinates.
 */
internal object IgnoreItLambda : Function1<LayoutCoordinates, Unit> {
    /**
     * Shared instance, so the modifier gets the same callback on every recomposition.
     */
    override fun invoke(it: LayoutCoordinates) {}
}
