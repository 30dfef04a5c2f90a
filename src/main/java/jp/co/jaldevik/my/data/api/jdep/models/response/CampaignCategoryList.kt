/*
 * Holds one campaign entry within a category, with its name, prize, term dates as strings,
 * thumbnail URL, event code and display and apply flags.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CampaignCategoryList(
    val campaignName: String,
    val mainPrise: String,
    val campaignTermStartDate: String,
    val campaignTermEndDate: String,
    val thumbnailImageUrl: String,
    val campaignDetailLinkUrl: String? = null,
    val externalBrowserDisplaySign: ExternalBrowserDisplaySigns,
    val newDisplayTargetSign: Boolean,
    val pickUpTargetSign: Boolean,
    val pickUpImageUrl: String? = null,
    val eventCode: String,
    val copyrightWords: String? = null,
    val campaignApplySign: Flag
)
