/*
 * Callback that sends an Initialize event to the handler with screen refresh and analysis both
 * turned off.
 */
package pointtop

import app.point.PointTopEvent

private class ResetFilterAction(
    val onEvent: (PointTopEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(
            PointTopEvent.Initialize(
                isRefreshScreen = false,
                analysisRequired = false
            )
        )
    }
}
