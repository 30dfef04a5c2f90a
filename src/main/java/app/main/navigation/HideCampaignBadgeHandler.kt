/*
 * Marks the campaign badge read in the point store only when it is showing, then always emits
 * state with the badge cleared to false.
 */
package app.main.navigation

import app.model.NoticeBadge
import kotlinx.coroutines.flow.FlowCollector

class HideCampaignBadgeHandler(
    private val state: MainState,
    private val processor: MainNavigationStateProcessor
) {
    suspend operator fun invoke(collector: FlowCollector<MainState>) {
        if (state.hasCampaignBadge == true) {
            processor.pointStore.updateReadInformation(NoticeBadge.CP_BADGE)
        }
        val updated = state.copy(hasCampaignBadge = false)
        collector.emit(updated)
    }
}
