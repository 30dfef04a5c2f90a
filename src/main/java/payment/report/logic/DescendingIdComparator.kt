/*
 * Sorts DetailMenuList2 items in descending customerChargeClosingYmd order by passing rhs before
 * lhs to compareValues.
 */
package payment.report.logic

import app.model.DetailMenuList2

class DescendingIdComparator : Comparator<DetailMenuList2> {
    override fun compare(lhs: DetailMenuList2, rhs: DetailMenuList2): Int {
        return compareValues(rhs.customerChargeClosingYmd, lhs.customerChargeClosingYmd)
    }
}
