/*
 * Callback object that forwards a back event to the supplied event handler when invoked.
 */
package pointtop

import app.point.PointTopEvent

private class NavigateBackAction(
    val onEvent: (PointTopEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(PointTopEvent.Back)
    }
}
