/*
 * A composable entry point that draws the campaign top screen from a CampaignTopState. It reads
 * the campaign lists and the selected category, wraps onEvent, the activity and the scope in small
 * handler objects, and passes everything to CampaignTopContent.
 */
package app.campaign.top

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.campaign.top2.CampaignTopAction
import app.campaign.top2.CampaignTopState
import app.model.CampaignEntity
import app.ui2.NetworkErrorActivity
import kotlinx.coroutines.CoroutineScope

class CampaignTopContentBlock(
    private val state: CampaignTopState,
    private val scope: CoroutineScope,
    private val onEvent: (CampaignTopAction) -> Unit,
    private val launcher: q.u1_2,
    private val activity: NetworkErrorActivity,
    private val activityLauncher: a.j_2<androidx.activity.result.f_2, androidx.activity.result.a_2>
) {
    @Composable
    operator fun invoke() {
        // If campaignList is null, this list and the next two are null, while
        // sortedExecutionCampaignList is always non-null.
        val campaigns: List<CampaignEntity>? = state.campaignList?.campaigns
        val appliedCampaigns: List<CampaignEntity>? = state.campaignList?.appliedCampaigns
        // Reads the same source as campaigns, so both arguments get the same list.
        val currentCampaigns: List<CampaignEntity>? = state.campaignList?.campaigns
        val sortedCampaigns: List<CampaignEntity> = state.sortedExecutionCampaignList
        // Because remember is keyed on onEvent, this handler is kept across recompositions until
        // onEvent changes. The other handlers are rebuilt on every recomposition.
        val onSelectCategory = remember(onEvent) { CategorySelectHandler(onEvent) }
        CampaignTopContent(
            campaigns,
            appliedCampaigns,
            currentCampaigns,
            sortedCampaigns,
            scope,
            OpenEntryCampaignAction(activity, state, activityLauncher),
            LinkClickHandler(onEvent, activity),
            PagerPageChangeHandler(scope),
            PagerStateCallback(scope),
            ExternalLinkOpener(onEvent, activity),
            state.selectCategory,
            onSelectCategory,
            launcher
        )
    }
}
