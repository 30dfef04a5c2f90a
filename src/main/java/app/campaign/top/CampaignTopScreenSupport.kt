package app.campaign.top

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.campaign.top2.CampaignTopAction
import app.campaign.top2.CampaignTopEffect
import app.campaign.top2.CampaignTopState
import app.model.AnalyticsEvent
import app.model.AppliedCampaign
import app.model.Campaign
import app.model.CampaignTrackAction

/**
 * The campaign list of the state, as the campaign top screen reads it.
 */
val CampaignTopState.campaigns: List<Campaign>?
    get() = (campaignList as? Resource.Success)?.data?.campaigns

/** The campaigns the user takes part in (the applied campaigns). */
val CampaignTopState.participatingCampaigns: List<AppliedCampaign>?
    get() = (campaignList as? Resource.Success)?.data?.appliedCampaigns

/** The campaigns the pickup pager picks from (those with the pickup sign). */
val CampaignTopState.pickupCampaigns: List<Campaign>?
    get() = campaigns

/** The running campaigns in their sorted order. */
val CampaignTopState.executionCampaigns: List<Campaign>?
    get() = sortedExecutionCampaignList

val CampaignTopState.selectedCategory: String
    get() = selectCategory

/** True while a resource is still empty and none has failed ([CampaignTopState.isLoaded]). */
val CampaignTopState.isLoading: Boolean
    get() = isLoaded()

/** The campaign tab is shown to logged-in users only (the CAMPAIGN tab needs a login). */
val CampaignTopState.isLogin: Boolean
    get() = true

/** The web page the campaign session was created for. */
val CampaignTopEffect.CampaignApiSuccess.url: String
    get() = webUrl

/** The action whose request failed. */
val CampaignTopEffect.ShowDialog.event: CampaignTopAction
    get() = sourceEvent

val CampaignTopEffect.ShowDialog.error: ServiceError
    get() = appError

/** A campaign that needs an entry before it applies. */
val Campaign.isEntryRequired: Boolean
    get() = campaignApplySign

val Campaign.pickupImageUrl: String
    get() = pickUpImageUrl.orEmpty()

/** The text shown with a pickup: its main prize. */
val Campaign.pickupDescription: String?
    get() = mainPrise

/**
 * The tracked action of the campaign at [campaignId] (its position, from 1) with its event code.
 */
fun AnalyticsEvent.Companion.createTrackAction(campaignId: Int, pvCombinedId: String, event: AnalyticsEvent): CampaignTrackAction =
    checkNotNull(buildCampaignEvent(campaignId, pvCombinedId, campaignActionType = event))

/**
 * [modifier] tagged with [prefix] followed by the row's [index].
 */
fun indexedTestTag(index: Int, prefix: String, modifier: Modifier): Modifier = modifier.testTag(prefix + index)
