package campaign.entry.logic

import app.auth.state.foldResourceAsync
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import campaign.entry.logic.EntryState as ConfigStore
import campaign.entry.logic.EntryResult as DismissListener
import campaign.entry.logic.CampaignEvent as EntryCampaignEvent

class CreateCampaignSessionLambda(
    private val processor: EntryCampaignProcessor,
    private val request: ConfigStore,
    private val stateChannel: Channel<DismissListener>,
    private val campaignId: String,
    private val entryParams: EntryCampaignEvent.EntryParams
) {
    suspend operator fun invoke(collector: FlowCollector<ConfigStore>) {
        // The emitted state always has session cleared. Success reports campaignId on
        // stateChannel; failure reports the error with entryParams and false.
        processor.repository.createCampaignSession()
            .effectAsync { collector.emit(request.copy(session = null)) }
            .foldResourceAsync(
                onSuccess = { stateChannel.send(DismissListener.CampaignSession(campaignId)) },
                onFailure = { stateChannel.send(DismissListener.PdfDownloadAction(it, entryParams, false)) }
            )
    }
}
