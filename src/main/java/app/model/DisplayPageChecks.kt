package app.model

/**
 * Whether the page is the campaign top, which the main screen shows as its campaign tab.
 */
fun isCampaignPage(page: DisplayPage): Boolean = page == DisplayPage.CAMPAIGN_TOP || page == DisplayPage.CAMPAIGN_TOP_OLD
