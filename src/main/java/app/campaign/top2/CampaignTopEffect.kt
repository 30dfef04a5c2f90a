/*
 * Lists the one-off outputs that the campaign top screen's processing can produce, from error
 * dialogs and analytics sends to navigation. EmptyEffect stands for producing nothing.
 */
package app.campaign.top2

import android.content.Intent
import app.auth.state.ServiceError
import app.intent.IntentFactory
import app.model.DeviceInfoSource
import jp.co.jaldevik.my.ui.campaign.top.logic.RealCampaignTopProcessor

sealed class CampaignTopEffect {

    /**
     * Pairs the error with the action that led to it and with the RealCampaignTopProcessor Stage
     * at which it was raised.
     */
    data class ShowDialog(
        val appError: ServiceError,
        val sourceEvent: CampaignTopAction,
        val apiErrorTiming: RealCampaignTopProcessor.Stage
    ) : CampaignTopEffect()

    data class SendTrackStateAndOperationInfo(
        val analyticsState: DeviceInfoSource
    ) : CampaignTopEffect()

    data class CampaignApiSuccess(
        val webUrl: String
    ) : CampaignTopEffect()

    object EmptyEffect : CampaignTopEffect()

    /** Leaves the campaign screen. */
    object Back : CampaignTopEffect()

    /** Opens another screen of the app, the Intent made by the screen's [IntentFactory]. */
    data class Navigate(val destination: (IntentFactory) -> Intent) : CampaignTopEffect()
}
