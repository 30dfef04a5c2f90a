/*
 * Builds the applied-campaign screen. ScreenContent reads state, one-shot effects and a dispatch
 * function from the current handler, then splits the loaded campaigns by status into result,
 * lottery and entry groups, each sorted by its own comparator. CampaignContent draws one titled
 * CampaignSectionArea card for each non-empty group, and CampaignItemList fills each card with
 * items. Effects either open a web URL through an activity-result launcher, whose return
 * dispatches DismissEvent, or show a network error dialog whose reload action re-dispatches the
 * event that failed.
 */
package app.campaign2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth.state.Resource
import app.api.listOfOrDefault
import app.model.AppliedCampaign
import app.model.CampaignStatus
import app.navigation.finishActivityWithResultNoAnim
import app.theme2.AppColors
import app.theme2.IconSize
import app.page.TestableAppBar
import app.ui.ErrorScreen
import app.ui.StatusIndicator
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.ui2.NetworkErrorDialogSettings
import app.ui2.openUrl
import campaign.AppliedCampaignItem
import campaign.entry.logic.EntryResult
import campaign.entry.logic.CampaignEvent
import campaign.entry.logic.currentHandler
import campaign.entry.logic.CampaignGroupComparator
import campaign.entry.logic.CampaignRankComparator
import campaign.entry.logic.CampaignSortComparator
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen
import ui.core.use

/**
 * Lays out a card in which a padded title comes first, then a StatusIndicator with its default
 * arguments, then the caller's content in the same Column.
 */
@Composable
fun CampaignSectionArea(title: String, content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
            ) {
                Text(
                    text = title,
                    style = IconSize.SIZE_14.textStyle(color = AppColors.primaryText),
                )
            }
            StatusIndicator()
            content()
        }
    }
}

/**
 * A null list and an empty list both skip their section. showEmpty is separate from the lists, so
 * the caller decides when the empty message appears.
 */
@Composable
fun CampaignContent(
    resultCampaigns: List<AppliedCampaign>?,
    lotteryCampaigns: List<AppliedCampaign>?,
    entryCampaigns: List<AppliedCampaign>?,
    showEmpty: Boolean,
    onItemContent: (AppliedCampaign, Int) -> Unit = { _, _ -> },
    onItemClick: (AppliedCampaign) -> Unit = { },
) {
    Column(
        modifier = Modifier
            .testTag("entry_campaign_content")
            .fillMaxWidth()
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp),
    ) {
        // The message is drawn in addition to any sections, so the caller has to keep it false
        // whenever a list has items.
        if (showEmpty) {
            Text(
                text = stringResource(R.string.entryCampaignZero),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_14.textStyle(color = AppColors.primaryText),
            )
        }

        if (!resultCampaigns.isNullOrEmpty()) {
            CampaignSectionArea(title = stringResource(R.string.entryCampaignResult)) {
                CampaignItemList(resultCampaigns, onItemContent, onItemClick)
            }
        }
        if (!lotteryCampaigns.isNullOrEmpty()) {
            // The gap is added only when a section is already drawn above, so the first card never
            // has a leading spacer.
            if (!resultCampaigns.isNullOrEmpty()) {
                Spacer(Modifier.height(24.dp))
            }
            CampaignSectionArea(title = stringResource(R.string.entryCampaignLottery)) {
                CampaignItemList(lotteryCampaigns, onItemContent, onItemClick)
            }
        }
        if (!entryCampaigns.isNullOrEmpty()) {
            // Only separate from a section that was shown above
            if (!resultCampaigns.isNullOrEmpty() || !lotteryCampaigns.isNullOrEmpty()) {
                Spacer(Modifier.height(24.dp))
            }
            CampaignSectionArea(title = stringResource(R.string.entryCampaignEntry)) {
                CampaignItemList(entryCampaigns, onItemContent, onItemClick)
            }
        }
    }
}

@Composable
fun ScreenContent() {
    val activity = getActivity()
    val scrollState = rememberScrollState()
    val store = currentHandler()

    // Destructures the handler's state, effect flow and dispatch function in that order; every
    // callback below reaches the store only through dispatch.
    val (uiState, effectFlow, dispatch) = use(store)

    // Whatever result the launched activity returns, DismissEvent is dispatched once control comes
    // back.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        dispatch(CampaignEvent.DismissEvent)
    }

    // Every branch uses activity through a safe call, so an effect that arrives with no activity
    // is dropped.
    effectFlow.collectInLaunchedEffect { effect ->
        when (effect) {
            is EntryResult.ApiSuccess -> {
                activity?.openUrl(effect.webUrl, false, launcher)
            }
            is EntryResult.ShowDialog -> {
                // The reload action dispatches effect.sourceEvent again, which repeats the request
                // that failed. isReload chooses the on-load-screen behaviour.
                activity?.showErrorDialog(
                    effect.appError,
                    effect.sourceEvent,
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = { dispatch(effect.sourceEvent) },
                        actionCancel = {},
                        actionOnTapEvent = {},
                        isOnLoadScreen = effect.isReload,
                    ),
                )
            }
        }
    }

    TestableAppBar(
        appBarTitle = stringResource(R.string.entryCampaignTitle),
        contentTestTag = "entry_campaign_screen",
        scrollState = scrollState,
        showBackButton = true,
        onBackClick = { activity?.finishActivityWithResultNoAnim() },
    ) {
        // Each group reads campaignList again; when getOrNull gives null, the group is null and
        // its section is skipped. For example, with Won, Drawing, Lost and Entered, the result
        // group is [Won, Lost] in CampaignGroupComparator order, lottery is [Drawing] and entry is
        // [Entered]. A status outside these four appears in no section.
        val resultCampaigns = uiState.campaignList?.getOrNull()?.appliedCampaigns
            ?.filter { it.campaignSituationClass == CampaignStatus.Won || it.campaignSituationClass == CampaignStatus.Lost }
            ?.sortedWith(CampaignGroupComparator())
        val lotteryCampaigns = uiState.campaignList?.getOrNull()?.appliedCampaigns
            ?.filter { it.campaignSituationClass == CampaignStatus.Drawing }
            ?.sortedWith(CampaignRankComparator())
        val entryCampaigns = uiState.campaignList?.getOrNull()?.appliedCampaigns
            ?.filter { it.campaignSituationClass == CampaignStatus.Entered }
            ?.sortedWith(CampaignSortComparator())
        // True only when the list resource exists but gives no campaigns. A non-empty list that
        // holds only other statuses shows neither sections nor this message.
        val showEmpty = uiState.campaignList != null &&
            uiState.campaignList?.getOrNull()?.appliedCampaigns.isNullOrEmpty()

        // Both handlers are built again on each tap and do nothing while activity is null.
        CampaignContent(
            resultCampaigns = resultCampaigns,
            lotteryCampaigns = lotteryCampaigns,
            entryCampaigns = entryCampaigns,
            showEmpty = showEmpty,
            onItemContent = { campaign, index ->
                activity?.let { CampaignAppliedHandler(dispatch, it)(campaign, index) }
            },
            onItemClick = { campaign ->
                activity?.let { ShowCampaignCancelDialogLambda(it, dispatch)(campaign) }
            },
        )
    }

    // Only a failed campaign list brings up the error screen; failures of the session or cancel
    // resources do not.
    ErrorScreen(
        visible = uiState.campaignList is Resource.Failure,
    )
    // The session, campaign-list and cancel-list resources are passed together, so any of the
    // three can drive the loading screen.
    LoadingScreen(
        listOfOrDefault(null, uiState.createSession, uiState.campaignList, uiState.campaignCancelList),
    )
}

@Composable
fun CampaignItemList(
    campaigns: List<AppliedCampaign>,
    onItemContent: (AppliedCampaign, Int) -> Unit = { _, _ -> },
    onItemClick: (AppliedCampaign) -> Unit = { },
) {
    // index is the position inside this section and starts again at 0 in each card. It is passed
    // as status and to onItemContent.
    campaigns.forEachIndexed { index, campaign ->
        AppliedCampaignItem(
            status = index,
            appliedCampaignInfo = campaign,
            onInfoClick = { onItemContent(campaign, index) },
            onDetailClick = onItemClick,
        )
        // The indicator follows every item except the last; with three items it is visible after
        // indices 0 and 1 and hidden after 2.
        StatusIndicator(
            visible = index != campaigns.size - 1,
        )
    }
}
