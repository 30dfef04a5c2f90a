/*
 * Runs one action through the view model's processor and writes each state the resulting flow
 * emits into mutableState.
 */
package app.campaign.top2

import jp.co.jaldevik.my.ui.campaign.top.logic.RealCampaignTopViewModel

class CampaignTopEventCoroutine(
    private val viewModel: RealCampaignTopViewModel,
    private val action: CampaignTopAction,
) {
    /**
     * イベント発生時点の処理.
     */
    suspend operator fun invoke() {
        // The starting state is read once here; invoke suspends until the returned flow completes.
        viewModel.processor.process(
            state = viewModel.state.value,
            flow = viewModel.eventFlow,
            action = action,
        ).collect {
            viewModel.mutableState.value = it
        }
    }
}
