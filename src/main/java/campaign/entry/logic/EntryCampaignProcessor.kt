/*
 * Turns each campaign event into a stream of entry states, calling the remote feed for release
 * updates and campaign inquiries. process picks one path per event: initialization emits a single
 * state, and the other events go through flowWithCallbacks with an uploadData step that builds
 * states and an onEachEmit callback. The repository helpers return Either, with Left holding the
 * state that carries the failed Resource. Errors reach the UI as EntryResult actions sent on the
 * channel passed to process.
 */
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

/**
 * Reduces each CampaignEvent to a flow of EntryState states; EntryResult actions go to
 * the UI through the actions channel.
 */
class EntryCampaignProcessor(internal val repository: RemoteFeed) : EntryCampaignReducer {

    override suspend fun process(
        state: EntryState,
        actions: Channel<EntryResult>,
        event: CampaignEvent
    ): Flow<EntryState> {
        // The when is exhaustive over CampaignEvent, so a new event subtype fails compilation until
        // it is handled here.
        return when (event) {
            is CampaignEvent.InitializeEvent -> flowOf(
                state.copy(campaignList = Resource.Success(event.appliedCampaignList))
            )

            is CampaignEvent.WebViewWithSessionTapped -> flowWithCallbacks(
                uploadData = { CreateCampaignSessionLambda(this@EntryCampaignProcessor, state, actions, event.webUrl, event)(this) },
                onEachEmit = {}
            )

            is CampaignEvent.UpdateCampaignRelease -> flowWithCallbacks(
                uploadData = {
                    EmitState.of(this, state.copy(campaignCancelList = Resource.Empty), emit = true)
                        .then { updateCampaignRelease(it, UpdateCampaignRelease(event.eventCode, event.campaignCourseNo)) }
                        .then {
                            // Clears the campaign list in the emitted state before the reload, so
                            // the UI does not keep showing the list from before the release
                            // update.
                            EmitState.of(this, it.copy(campaignList = Resource.Empty), emit = true)
                            // Passes it, not the emptied copy; loadCampaign overwrites
                            // campaignList either way, and its Either is what this block returns.
                            loadCampaign(it, event)
                        }
                },
                onEachEmit = {
                    // Report the first failed request of the state to the UI
                    val requestError =
                        listOf(it.campaignList, it.campaignCancelList).filterIsInstance<Resource.Failure<*>>().firstOrNull()
                    if (requestError != null) {
                        // The dialog flag comes from containsAny on the campaign list, checked
                        // against Empty and against a Failure holding this same error.
                        actions.send(
                            EntryResult.ShowDialog(
                                requestError.error,
                                event,
                                it.campaignList.containsAny(Resource.Empty, Resource.Failure(requestError.error))
                            )
                        )
                    }
                }
            )

            is CampaignEvent.DismissEvent -> flowWithCallbacks(
                uploadData = { GetCampaignInquiryLambda(state, this@EntryCampaignProcessor, event)(this) },
                onEachEmit = { GetCampaignInquiryResultLambda(actions, event)(it) }
            )
        }
    }

    /**
     * Stores the fetched Resource in campaignList whatever its outcome; only Success gives Right,
     * so a caller can branch on failure while still holding the updated state.
     */
    internal suspend fun loadCampaign(c: EntryState, event: CampaignEvent): Either<EntryState, EntryState> {
        // Only these two event types request with true; a DismissEvent, for example, passes false.
        val pdfEvent = event is CampaignEvent.WebViewWithSessionTapped || event is CampaignEvent.UpdateCampaignRelease
        val campaign = repository.getCampaignInquiry(pdfEvent)
        return if (campaign is Resource.Success<*>) Either.Right(c.copy(campaignList = campaign))
        else Either.Left(c.copy(campaignList = campaign))
    }

    /**
     * Has the same Either shape as loadCampaign, but the Resource lands in campaignCancelList.
     */
    private suspend fun updateCampaignRelease(
        c: EntryState,
        filter: UpdateCampaignRelease
    ): Either<EntryState, EntryState> {
        val campaign = repository.updateCampaignRelease(filter)
        return if (campaign is Resource.Success<*>) Either.Right(c.copy(campaignCancelList = campaign))
        else Either.Left(c.copy(campaignCancelList = campaign))
    }

}
