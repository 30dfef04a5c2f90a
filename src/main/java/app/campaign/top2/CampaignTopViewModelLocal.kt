package app.campaign.top2

/**
 * The campaign top view model local, under the name the campaign top screen reads.
 */
val LocalCampaignTopViewModel = LocalCampaignTopViewModelFactory
