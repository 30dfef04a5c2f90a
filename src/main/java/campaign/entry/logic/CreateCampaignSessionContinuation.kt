/*
 * Emits a copy of the held state through the collector, with createSession reset to Resource.Empty
 * and the other fields unchanged.
 */
package campaign.entry.logic

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class CreateCampaignSessionContinuation(
    private val collector: FlowCollector<EntryState>,
    private val state: EntryState
) {
    suspend operator fun invoke() {
        collector.emit(state.copy(createSession = Resource.Empty))
    }
}
