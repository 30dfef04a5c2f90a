/*
 * Orders RecommendationInfo by deliveryDate, largest first, by passing the second item's date to
 * compareValues first.
 */
package app.credit.home

import app.model.RecommendationInfo

public class DescendingByFieldComparator<T> : Comparator<RecommendationInfo> {

    public override fun compare(o1: RecommendationInfo, o2: RecommendationInfo): Int {
        return compareValues(o2.deliveryDate, o1.deliveryDate)
    }

}
