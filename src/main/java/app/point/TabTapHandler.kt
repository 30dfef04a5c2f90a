/*
 * Selects a tapped tab by emitting an updated state, and can send one tracking effect keyed by the
 * side.
 */
package app.point

import app.model.LoyaltyProgram
import app.ui.Side
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class TabTapHandler(
    private val state: PointTopState,
    private val tab: Side,
    private val animate: Boolean,
    private val effects: Channel<PointTopEffect>,
) {
    suspend fun handle(collector: FlowCollector<PointTopState>) {
        collector.emit(state.copy(selectedTab = tab))
        // The check uses the state from before the emit, so tapping the tab that is already
        // selected still emits, but sends no tracking.
        if (state.selectedTab != tab && animate) {
            effects.send(
                PointTopEffect.SendTrackStateAndOperationInfo(
                    when (tab) {
                        Side.LEFT -> LoyaltyProgram.Program3
                        Side.RIGHT -> LoyaltyProgram.Program2
                    },
                ),
            )
        }
    }
}
