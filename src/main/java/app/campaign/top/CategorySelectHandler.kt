/*
 * Wraps a tapped category name in a CategoryTapped action and sends it to onEvent.
 */
package app.campaign.top

import app.campaign.top2.CampaignTopAction

class CategorySelectHandler(
    private val onEvent: (CampaignTopAction) -> Unit
) : (String) -> Unit {
    override fun invoke(selectCategory: String) {
        onEvent(CampaignTopAction.CategoryTapped(selectCategory))
    }
}
