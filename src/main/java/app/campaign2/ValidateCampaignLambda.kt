/*
 * Reads the captured campaign's event code and course number when invoked, not when built, so the
 * event carries the values the campaign holds when the user confirms.
 */
package app.campaign2

import app.model.AppliedCampaign
import campaign.entry.logic.CampaignEvent

/**
 * Positive action of the cancel dialog; sends UpdateCampaignRelease only when event code and course number
 * are both present.
 */
internal class ValidateCampaignLambda(
    private val campaign: AppliedCampaign,
    private val onEvent: (CampaignEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        val eventCode = campaign.eventCode
        val courseNo = campaign.campaignCourseNo
        // Any null or empty value ends here with no event; for example, event code "E1" with
        // course number "" returns early.
        if (eventCode == null || eventCode.isEmpty() || courseNo == null || courseNo.isEmpty()) {
            return
        }

        // The second read and check repeat the guard above on fresh values, so the event only ever
        // carries two non-null, non-empty strings.
        val (checkedEventCode, checkedCourseNo) = campaign.let { campaign ->
            Pair(campaign.eventCode, campaign.campaignCourseNo)
        }
        if (checkedEventCode != null && checkedEventCode.isEmpty().not() && checkedCourseNo != null && checkedCourseNo.isEmpty().not()) {
            onEvent(CampaignEvent.UpdateCampaignRelease(checkedEventCode, checkedCourseNo))
        }
    }
}
