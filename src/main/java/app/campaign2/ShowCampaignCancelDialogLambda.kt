/*
 * Asks the user to confirm a campaign cancel. It builds a yes/no dialog with an empty title and
 * the cancel-confirmation string, shows it on the activity, and wires the positive action to
 * ValidateCampaignLambda, which may send UpdateCampaignRelease.
 */
package app.campaign2

import app.model.AppliedCampaign
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorActivity
import campaign.entry.logic.CampaignEvent
import jp.co.jaldevik.my.R

internal class ShowCampaignCancelDialogLambda(
    private val activity: NetworkErrorActivity?,
    private val onEvent: (CampaignEvent) -> Unit
) : (AppliedCampaign) -> Unit {
    override fun invoke(campaign: AppliedCampaign) {
        // With no activity, no dialog is shown and onEvent is never reached.
        activity?.let { activity ->
            val dialogMessage = activity.getString(R.string.entryCampaignCancelConfirmDialog)
            activity.showDialog(
                alertDialog = ErrorDialogs.showYesNoDialog(
                    activity,
                    "",
                    dialogMessage,
                    action = ValidateCampaignLambda(campaign, onEvent)
                )
            )
        }
    }
}
