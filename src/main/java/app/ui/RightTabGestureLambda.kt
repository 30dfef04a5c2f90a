/*
 * Handles a right-label tap: ignores the position and calls throttledClick with RightSelectAction
 * around onSelect.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import app.ui.extensions.throttledClick

internal class RightTabGestureLambda(
    private val onSelect: (Side) -> Unit
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        throttledClick(onClick = RightSelectAction(onSelect))
    }
}
