/*
 * Orders recommendations by deliveryDate, largest first, because the arguments to compareValues
 * are reversed.
 */
package debit.home

import app.model.RecommendationInfo

class HistoryItemComparator <T> : Comparator<RecommendationInfo> {
    override fun compare(
        o: RecommendationInfo,
        o2: RecommendationInfo
    ): Int {
        return compareValues(o2.deliveryDate, o.deliveryDate)
    }
}
