/*
 * Requests a campaign session, emits the state with its session request cleared, and sends the
 * outcome to the channel: an API success with the campaign id, or a dialog.
 */
package campaign.entry.logic

import app.auth.state.foldResourceAsync
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class CreateCampaignSessionLambda(
    private val processor: EntryCampaignProcessor,
    private val request: EntryState,
    private val stateChannel: Channel<EntryResult>,
    private val campaignId: String,
    private val entryParams: CampaignEvent.WebViewWithSessionTapped
) {
    suspend operator fun invoke(collector: FlowCollector<EntryState>) {
        processor.repository.createCampaignSession()
            .effectAsync { collector.emit(request.copy(createSession = null)) }
            .foldResourceAsync(
                onSuccess = { stateChannel.send(EntryResult.ApiSuccess(campaignId)) },
                onFailure = { stateChannel.send(EntryResult.ShowDialog(it, entryParams, false)) }
            )
    }
}
