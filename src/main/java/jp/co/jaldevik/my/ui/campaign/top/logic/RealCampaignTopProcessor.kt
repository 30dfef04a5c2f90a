package jp.co.jaldevik.my.ui.campaign.top.logic

import app.campaign.top2.CampaignSortAscendingComparator
import app.campaign.top2.CampaignSortDescendingComparator
import app.campaign.top2.CampaignTopAction
import app.campaign.top2.CampaignTopEffect
import campaigntop.CampaignTopProcessor
import app.campaign.top2.CampaignTopReducer
import app.campaign.top2.CampaignTopState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import app.model.AnalyticsEvent
import model.CampaignRequest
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
    private val analytics: EventSink
) : CampaignTopProcessor {

    private suspend fun loadCampaign(
        current: CampaignTopState, action: CampaignTopAction
    ): Outcome<CampaignTopState> {
        val forceRefresh = if (action is CampaignTopAction.Load) action.forceRefresh else false
        val result = repository.loadCampaigns(forceRefresh)
        return if (result is Resource.Success) {
            // Sorted ascending, then descending; the second sort is stable, so ties under the
            // descending order keep the ascending order.
            val sortedCampaigns = result.data?.campaigns
                ?.sortedWith(CampaignSortAscendingComparator())
                ?.sortedWith(CampaignSortDescendingComparator())
            var category = current.selectedCategory
            // The category check uses the unsorted list; only membership matters here.
            val campaigns = result.data?.campaigns
            // Falls back to "すべて" when the selected category has no matching campaigns any more
            if (category == "参加登録が必要") {
                if (campaigns != null && !campaigns.any { it.entryRequired }) {
                    category = "すべて"
                }
            } else {
                // With no data or no campaign in the selected category, matchingCategory is null
                // and the selection resets.
                val matchingCategory = campaigns?.firstOrNull { it.category == category }?.category
                if (category != matchingCategory) {
                    category = "すべて"
                }
            }
            Outcome.Success(
                current.copy(
                    campaignList = result,
                    campaigns = sortedCampaigns,
                    selectedCategory = category
                )
            )
        } else {
            Outcome.Failure(current.copy(campaignList = result))
        }
    }

    private suspend fun reloadIfNeeded(
        current: CampaignTopState,
        request: CampaignRequest,
        reLoadCards: Boolean?
    ): Outcome<CampaignTopState> {
        // Without a reload request the result counts as succeeded right away
        if (reLoadCards != true) {
            // A missing or false reload flag skips the fetch but still succeeds, so Reloaded is
            // sent.
            return Outcome.Success(current.copy(reloadResult = Resource.Success(Unit)))
        }
        val result = loader.fetch(request)
        return if (result is Resource.Success) {
            Outcome.Success(current.copy(reloadResult = result))
        } else {
            Outcome.Failure(current.copy(reloadResult = result))
        }
    }

    override suspend fun process(
        state: CampaignTopState,
        effects: Channel<CampaignTopEffect>,
        event: CampaignTopAction
    ): Flow<CampaignTopState> = when (event) {
        is CampaignTopAction.Close -> resourceFlow(
            action = {
                effects.send(CampaignTopEffect.Close)
                null
            }
        )

        is CampaignTopAction.Reload -> {
            val request = event.request
            resourceFlow(
                action = { reloadIfNeeded(state, request, event.reload) },
                onSuccess = { effects.send(CampaignTopEffect.Reloaded(event.request)) },
                onFailure = { effects.send(CampaignTopEffect.ShowError) }
            )
        }

        is CampaignTopAction.Load -> resourceFlow(
            action = { loadCampaign(state, event) },
            onSuccess = { effects.send(CampaignTopEffect.Loaded(event.forceRefresh)) }
        )

        is CampaignTopAction.SelectCategory -> {
            // Both analytics events are logged before the reducer runs, only when create returns
            // non-null, and before the new state is emitted.
            val category = event.category
            val categoryEvent = AnalyticsEvent.create(label = category, type = AnalyticsEvent.CAMPAIGN_CATEGORY)
            if (categoryEvent != null) {
                analytics.logEvent(categoryEvent.name, categoryEvent.parameters)
            }
            val categoryEventsEvent = AnalyticsEvent.create(type = AnalyticsEvent.CAMPAIGN_CATEGORY_EVENTS)
            if (categoryEventsEvent != null) {
                analytics.logEvent(categoryEventsEvent.name, categoryEventsEvent.parameters)
            }
            flowOf(reducer.selectCategory(state, category))
        }

        is CampaignTopAction.OpenUrl -> {
            val url = event.url
            // The current state is shown while loading so the list does not flash; the URL effect
            // is sent before the campaigns reload.
            resourceFlow(
                loading = { state },
                action = {
                    effects.send(CampaignTopEffect.OpenUrl(url))
                    loadCampaign(state, event)
                }
            )
        }

        is CampaignTopAction.Track -> flow<CampaignTopState> {
            // This flow emits no state; it only logs when collected.
            analytics.logEvent(event.name, event.parameters)
        }
    }

    enum class Stage  { INITIALIZE, WEB_VIEW }
}
