/*
 * Orders campaigns by sortIndex, highest first.
 */
package app.campaign.top2

import app.model.Campaign

class CampaignSortDescendingComparator : Comparator<Campaign> {
    override fun compare(
        o1: Campaign,
        o2: Campaign,
    ): Int {
        // Swapped arguments reverse natural order: indexes 3 and 1 give compareValues(1, 3) < 0,
        // so 3 comes first.
        return compareValues(
            o2.sortIndex,
            o1.sortIndex,
        )
    }
}
