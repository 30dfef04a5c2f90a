/*
 * Handles a left-label tap: ignores the position and calls throttledClick with LeftSelectAction
 * around onSelect.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import app.ui.extensions.throttledClick

internal class LeftTabGestureLambda(
    private val onSelect: (Side) -> Unit
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        throttledClick(onClick = LeftSelectAction(onSelect))
    }
}
