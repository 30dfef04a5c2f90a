package app.campaign2

import app.model.AppliedCampaign
import campaign.entry.logic.CampaignEvent as CampaignEntryEvent

/**
 * Positive action of the cancel dialog; sends CancelEntry only when event code and course number
 * are both present.
 */
internal class ValidateCampaignLambda(
    private val campaign: AppliedCampaign,
    private val onEvent: (CampaignEntryEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        val eventCode = campaign.eventCode
        val courseNo = campaign.campaignCourseNo
        // Null or empty event code or course number means nothing is sent.
        if (eventCode == null || eventCode.isEmpty() || courseNo == null || courseNo.isEmpty()) {
            return
        }

        val (checkedEventCode, checkedCourseNo) = campaign.let { campaign ->
            Pair(campaign.eventCode, campaign.campaignCourseNo)
        }
        // Re-reads the fields so the event gets smart-cast non-null values.
        if (checkedEventCode != null && checkedEventCode.isEmpty().not() && checkedCourseNo != null && checkedCourseNo.isEmpty().not()) {
            onEvent(CampaignEntryEvent.CancelEntry(checkedEventCode, checkedCourseNo))
        }
    }
}
