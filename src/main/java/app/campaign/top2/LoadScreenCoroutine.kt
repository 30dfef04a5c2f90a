/*
 * On screen display, sends a SendTrackStateAndOperationInfo effect carrying PrimaryService; send
 * may suspend until the channel has room.
 */
package app.campaign.top2

import app.model.ServiceProvider.PrimaryService
import kotlinx.coroutines.channels.Channel

class LoadScreenCoroutine(
    private val flow: Channel<CampaignTopEffect>,
) {
    /**
     * 画面表示時.
     */
    suspend operator fun invoke() {
        flow.send(
            CampaignTopEffect.SendTrackStateAndOperationInfo(PrimaryService)
        )
    }
}
