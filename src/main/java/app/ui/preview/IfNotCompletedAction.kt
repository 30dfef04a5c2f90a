/*
 * Runs the fallback only when state.isSwipeEnabled() returns false, and otherwise does nothing.
 */
package app.ui.preview

import walkthrough.WalkThroughState

class IfNotCompletedAction(
    private val state: WalkThroughState,
    private val fallbackAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!state.isSwipeEnabled()) { fallbackAction() }
    }
}
