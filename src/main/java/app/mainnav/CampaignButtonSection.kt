/*
 * A three-argument composable lambda that shows the campaign top screen only while the shared
 * state reports it is valid. It hands the screen the shared dialog and loading flags, and reports
 * a campaign tab choice to its caller.
 */
package app.mainnav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import jp.co.jaldevik.my.ui.main.logic.TabKind
import app.campaign.top.CampaignTopScreen
import app.main.navigation.MainState
import androidx.compose.runtime.remember
import s3.f_2

class CampaignButtonSection(
    private val viewModel: MainState,
    private val showDialog: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val onCampaignSelected: (TabKind) -> Unit
) : Function3<f_2, Composer?, Int, Unit> {
    override fun invoke(it: f_2, composer: Composer?, changed: Int) {
            if (viewModel.isValid) {
                Content {
                    // The remember call, keyed on onCampaignSelected, keeps the same wrapper
                    // across recompositions until the callback changes. The wrapper always passes
                    // TabKind.CAMPAIGN.
                    CampaignTopScreen(
                        showDialog = showDialog,
                        isLoading = isLoading,
                        onCampaignSelected = remember(onCampaignSelected) {
                            { onCampaignSelected(TabKind.CAMPAIGN) }
                        }
                    )
                }
            }
    }
}
