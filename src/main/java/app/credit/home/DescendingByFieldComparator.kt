package app.credit.home

import app.model.RecommendationInfo as DeliveryItem

/**
 * Orders items newest delivery date first by swapping the arguments; nulls sort last under
 * compareValues.
 */
public class DescendingByFieldComparator<T> : Comparator<DeliveryItem> {

    public override fun compare(o1: DeliveryItem, o2: DeliveryItem): Int {
        return compareValues(o2.deliveryDate, o1.deliveryDate)
    }

}
