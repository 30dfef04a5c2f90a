/*
 * Runs the action on any page except index 5, and does nothing on page 5.
 */
package app.ui.preview

import walkthrough.WalkThroughState

class IfNotLastPageAction(
    private val state: WalkThroughState,
    private val lastPageAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (state.pagerState.currentPage != 5) {
            lastPageAction()
        }
    }
}
