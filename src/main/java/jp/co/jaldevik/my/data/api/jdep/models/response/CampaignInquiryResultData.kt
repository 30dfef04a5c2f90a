/*
 * Result payload of a campaign inquiry, holding campaigns grouped by category, applied campaigns
 * and a badge flag; both lists may be null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CampaignInquiryResultData(
    val campaignList: List<CampaignList>? = null,
    val appliedCampaignList: List<AppliedCampaignList>? = null,
    val campaignBadgeDisplaySign: Boolean
)
