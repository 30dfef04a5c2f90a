/*
 * Layer block that writes one factor to both scaleX and scaleY, picked from the item's selection,
 * enabled, focus and page state.
 */
package app.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaLayerConfig(
    private val selected: Boolean,
    private val enabled: Boolean,
    private val focused: Boolean,
    private val pageIndex: Int,
    private val currentPage: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Cases are checked in order, so selected gives 1.0 even when disabled.
        val alphaValue = when {
            selected -> 1.0f
            !enabled && !focused -> 0.8f
            pageIndex == currentPage -> 0.8f
            else -> 0.5f
        }
        scope.apply {
            scaleX = alphaValue
            scaleY = alphaValue
        }
    }
}
