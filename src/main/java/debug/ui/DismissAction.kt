package debug.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates

// Requests focus once the node has been laid out.
class DismissAction(private val controller: FocusRequester) : (LayoutCoordinates) -> Unit {
    /**
     * Ignores the coordinates; runs on every layout callback, not only the first.
     */
    override fun invoke(it: LayoutCoordinates): Unit {
        controller.requestFocus()
    }
}
