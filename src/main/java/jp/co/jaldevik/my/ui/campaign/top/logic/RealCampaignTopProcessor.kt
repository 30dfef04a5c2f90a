/*
 * Turns campaign top actions into flows of screen states, and sends side effects such as dialogs
 * and navigation on a channel. Loading actions go through resourceFlow with an action that yields
 * an Outcome or null, plus an optional failure handler. loadCampaign fetches the campaign inquiry,
 * sorts it and resets a stale category. On initialize, reloadIfNeeded then updates the read
 * information. Category taps reduce the state directly, while session and participation taps only
 * send effects.
 */
package jp.co.jaldevik.my.ui.campaign.top.logic

import app.campaign.top2.CampaignStartDateDescendingComparator
import app.campaign.top2.CampaignSortDescendingComparator
import app.campaign.top2.CampaignInquiryFlowCoroutine
import app.campaign.top2.initializeCampaignData
import app.campaign.top2.CampaignTapCoroutine
import app.campaign.top2.LoadScreenCoroutine
import app.campaign.top2.CampaignTopAction
import app.campaign.top2.CampaignTopEffect
import app.campaign.top2.CampaignTopProcessor
import app.campaign.top2.CampaignTopReducer
import app.campaign.top2.CampaignTopState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import app.model.NoticeBadge
import outcome.Outcome
import repository.BillingGateway
import repository.EventSink
import repository.RemoteFeed
import app.auth.state.Resource
import resource.resourceFlow

class RealCampaignTopProcessor(
    private val repository: RemoteFeed,
    private val reducer: CampaignTopReducer,
    private val loader: BillingGateway,
    internal val analytics: EventSink
) : CampaignTopProcessor {

    private suspend fun loadCampaign(
        current: CampaignTopState, action: CampaignTopAction
    ): Outcome<CampaignTopState> {
        // Only GetCampaignInquiry carries isRefreshScreen, so Initialize always fetches without a
        // forced refresh.
        val forceRefresh = if (action is CampaignTopAction.GetCampaignInquiry) action.isRefreshScreen else false
        val result = repository.getCampaignInquiry(forceRefresh)
        // A Success with null data takes the else branch. Because that result is not a Failure, it
        // is stored as Resource.Empty.
        return if (result is Resource.Success && result.data != null) {
            // sortedWith is a stable sort, so the second comparator decides the main order.
            // Campaigns it ranks as equal keep the start-date-descending order from the first
            // pass.
            val sortedCampaigns = result.data?.campaigns
                ?.sortedWith(CampaignStartDateDescendingComparator())
                ?.sortedWith(CampaignSortDescendingComparator())
            var category = current.selectCategory
            val campaigns = result.data?.campaigns
            // Falls back to "すべて" when the selected category has no matching campaigns any more
            if (category == "参加登録が必要") {
                if (campaigns != null && !campaigns.any { it.campaignApplySign }) {
                    category = "すべて"
                }
            } else {
                // Example: the selected category is "X" and no campaign has that name.
                // matchingCategory is null, so the category resets to "すべて". A null list also
                // resets every category except "参加登録が必要", which keeps its value.
                val matchingCategory = campaigns?.firstOrNull { it.campaignCategoryName == category }?.campaignCategoryName
                if (category != matchingCategory) {
                    category = "すべて"
                }
            }
            Outcome.Success(
                current.copy(
                    campaignList = Resource.Success(result.data!!),
                    sortedExecutionCampaignList = sortedCampaigns,
                    selectCategory = category
                )
            )
        } else {
            Outcome.Failure(current.copy(campaignList = (result as? Resource.Failure)?.let { Resource.Failure(it.error) } ?: Resource.Empty))
        }
    }

    private suspend fun reloadIfNeeded(
        current: CampaignTopState,
        request: NoticeBadge,
        reLoadCards: Boolean?
    ): Outcome<CampaignTopState> {
        // Without a reload request the result counts as succeeded right away
        if (reLoadCards != true) {
            return Outcome.Success(current.copy(dealReadInfoStatus = Resource.Success(Unit)))
        }
        // This is reached only when the reload flag is true. Both branches store the loader's
        // result, so a failed update is still visible in the state.
        val result = loader.updateReadInformation(request)
        return if (result is Resource.Success) {
            Outcome.Success(current.copy(dealReadInfoStatus = result))
        } else {
            Outcome.Failure(current.copy(dealReadInfoStatus = result))
        }
    }

    /**
     * Each call works on the state snapshot it is given, not on later updates made while it runs.
     */
    override suspend fun process(
        state: CampaignTopState,
        effects: Channel<CampaignTopEffect>,
        event: CampaignTopAction
    ): Flow<CampaignTopState> = when (event) {
        is CampaignTopAction.Start -> resourceFlow(
            action = {
                LoadScreenCoroutine(effects)()
                null
            }
        )

        is CampaignTopAction.Initialize -> {
            val request = event.checkTargetType
            // The read-info update runs only after a successful load. It builds on the loaded
            // state and uses that data's campaignBadgeDisplaySign as the reload flag. A load
            // failure skips the update and goes to initializeCampaignData.
            resourceFlow(
                action = { loadCampaign(state, event).let { if (it is Outcome.Failure) it else reloadIfNeeded(it.state, request, (it.state.campaignList as? Resource.Success)?.data?.campaignBadgeDisplaySign) } },
                onFailure = { s -> initializeCampaignData(s, effects, event) }
            )
        }

        is CampaignTopAction.GetCampaignInquiry -> resourceFlow(
            action = { loadCampaign(state, event) },
            onFailure = { s -> CampaignInquiryFlowCoroutine(effects, event)(s) }
        )

        is CampaignTopAction.CategoryTapped -> {
            val category = event.inSelectedCategory
            // Emits a single reduced state, with no repository call.
            flowOf(reducer.reduce(state, category))
        }

        is CampaignTopAction.WebViewWithSessionTapped -> {
            val url = event.webUrl
            // The action returns null after sending a ShowDialog tagged Stage.WEB_VIEW or, on any
            // other result, CampaignApiSuccess with the tapped URL.
            resourceFlow(
                loading = { state },
                action = {
                    val result = repository.createCampaignSession()
                    if (result is Resource.Failure) effects.send(CampaignTopEffect.ShowDialog(result.error, event, Stage.WEB_VIEW))
                    else effects.send(CampaignTopEffect.CampaignApiSuccess(url))
                    null
                }
            )
        }

        is CampaignTopAction.ClickParticipating -> flow<CampaignTopState> {
            // The entry campaign screen starts from the list already read (its applied campaigns).
            val campaigns = (state.campaignList as? Resource.Success)?.data
            // If the list is not loaded, campaigns is null. The extra is then null, and
            // EntryCampaignActivity skips its initialize event.
            effects.send(CampaignTopEffect.Navigate { it.campaignIntent().putExtra("entryCampaignListDataKey", campaigns) })
        }

        is CampaignTopAction.AnyCampaignTapped -> flow<CampaignTopState> { CampaignTapCoroutine(event, this@RealCampaignTopProcessor)() }
    }

    /**
     * Marks which step a dialog came from.
     */
    enum class Stage  { INITIALIZE, WEB_VIEW }
}
