/*
 * Groups campaign entries under one category name, and CampaignInquiryResultData holds a list of
 * these groups.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CampaignList(
    val campaignCategoryName: String,
    val campaignCategoryList: List<CampaignCategoryList>
)
