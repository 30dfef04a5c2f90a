/*
 * Orders UsageDetailList2 items by lineCount, largest first; any other element type makes the cast
 * throw.
 */
package app.caltevia.ui

import app.model.UsageDetailList2

class DateDescComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as UsageDetailList2).lineCount, (a as UsageDetailList2).lineCount)
    }
}
