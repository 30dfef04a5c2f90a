package app.notificationlist

import app.model.RecommendationInfo

// Orders recommendations newest delivery date first
class RecommendDateComparator: Comparator<RecommendationInfo> {
    override fun compare(a: RecommendationInfo, b: RecommendationInfo): Int {
        // Arguments are swapped so later delivery dates sort first; compareValues puts null dates
        // first in this order.
        return compareValues(b.deliveryDate, a.deliveryDate)
    }
}
