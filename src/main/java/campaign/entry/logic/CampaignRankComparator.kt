/*
 * Sorts AppliedCampaign items newest campaignTermStartDate first, because the arguments are
 * swapped; casting any other type throws ClassCastException.
 */
package campaign.entry.logic

import app.model.AppliedCampaign
import java.util.Comparator

class CampaignRankComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val item1 = o1 as AppliedCampaign
        val item2 = o2 as AppliedCampaign
        return compareValuesBy(item2, item1, AppliedCampaign::campaignTermStartDate)
    }
}
