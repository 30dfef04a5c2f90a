/*
 * Orders campaigns by campaignTermStartDate, latest first, by passing o2 before o1 to
 * compareValues.
 */
package app.campaign.top2

import app.model.Campaign

class CampaignStartDateDescendingComparator : Comparator<Campaign> {
    override fun compare(
        o1: Campaign,
        o2: Campaign,
    ): Int {
        return compareValues(
            o2.campaignTermStartDate,
            o1.campaignTermStartDate,
        )
    }
}
