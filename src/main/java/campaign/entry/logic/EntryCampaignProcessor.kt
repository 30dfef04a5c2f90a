package campaign.entry.logic

import arrow.core.Either
import repository.RemoteFeed
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.model.UpdateCampaignRelease
import app.navigation.EmitState
import app.auth.state.Resource
import app.auth.state.containsAny
import app.auth.state.flowWithCallbacks
import campaign.entry.logic.EntryState as ConfigStore
import campaign.entry.logic.EntryResult as DismissListener
import campaign.entry.logic.CampaignEvent as ColorScheme
import campaign.entry.logic.EntryCampaignReducer as UsageHomeEffect

/**
 * Reduces each ColorScheme event to a flow of ConfigStore states; DismissListener actions go to
 * the UI through the actions channel.
 */
class EntryCampaignProcessor(internal val repository: RemoteFeed) : UsageHomeEffect {

    override suspend fun process(
        state: ConfigStore,
        actions: Channel<DismissListener>,
        event: ColorScheme
    ): Flow<ConfigStore> {
        // The when is exhaustive over ColorScheme, so a new event subtype fails compilation until
        // it is handled here.
        return when (event) {
            is ColorScheme.Loaded -> flowOf(
                state.copy(campaign = Resource.Success(event.appliedCampaignList))
            )

            is ColorScheme.PdfDownloadEvent -> flowWithCallbacks(
                block = { CreateCampaignSessionLambda(this@EntryCampaignProcessor, state, actions, event.webUrl, event)(this) },
                observer = {}
            )

            is ColorScheme.PageSelectedEvent -> flowWithCallbacks(
                block = {
                    EmitState.of(this, state.copy(release = Resource.Empty), emit = true)
                        .then { updateCampaignRelease(it, UpdateCampaignRelease(event.campaignId, event.releaseType)) }
                        .then {
                            // Clears the campaign before reloading so the UI shows it as empty
                            // rather than stale during the fetch.
                            EmitState.of(this, state.copy(campaign = Resource.Empty), emit = true)
                            loadCampaign(it, event)
                        }
                },
                observer = {
                    // Report the first failed request of the state to the UI
                    val requestError =
                        listOf(it.campaign, it.release).filterIsInstance<Resource.Failure<*>>().firstOrNull()
                    if (requestError != null) {
                        // The flag is true when the campaign is empty or failed with this same
                        // error, so the UI can tell a failed release update from a failed campaign
                        // load.
                        actions.send(
                            DismissListener.PdfDownloadAction(
                                requestError.error,
                                event,
                                it.campaign.containsAny(Resource.Empty, Resource.Failure(requestError.error))
                            )
                        )
                    }
                }
            )

            is ColorScheme.DigitInputEvent -> flowWithCallbacks(
                block = { GetCampaignInquiryLambda(state, this@EntryCampaignProcessor, event)(this) },
                observer = { GetCampaignInquiryResultLambda(actions, event)(it) }
            )
        }
    }

    /**
     * Right on Success2, Left otherwise; the fetched Resource is stored either way so failures
     * stay visible in state.
     */
    internal suspend fun loadCampaign(c: ConfigStore, event: ColorScheme): Either<ConfigStore, ConfigStore> {
        // PDF download and page selection request the page in PDF mode; every other event does
        // not.
        val pdfEvent = event is ColorScheme.PdfDownloadEvent || event is ColorScheme.PageSelectedEvent
        val campaign = repository.getCampaignInquiry(pdfEvent)
        return if (campaign is Resource.Success<*>) Either.Right(c.copy(campaign = campaign))
        else Either.Left(c.copy(campaign = campaign))
    }

    /**
     * Stores the subscribe result under release, not campaign; only Success2 continues the chain
     * as Right.
     */
    private suspend fun updateCampaignRelease(
        c: ConfigStore,
        filter: UpdateCampaignRelease
    ): Either<ConfigStore, ConfigStore> {
        val campaign = repository.updateCampaignRelease(filter)
        return if (campaign is Resource.Success<*>) Either.Right(c.copy(release = campaign))
        else Either.Left(c.copy(release = campaign))
    }

}
