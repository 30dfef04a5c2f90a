/*
 * Sorts pairs by the order of the Kind entry whose key equals each pair's String first element.
 */
package debug.ui

import java.util.Comparator

class FieldOrderComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        // Unmatched keys get Int.MAX_VALUE, so they sort last.
        val orderA = SalesforceItem.Kind.values().find { it.key == (a as Pair<*, *>).first as String }?.order ?: Int.MAX_VALUE
        val orderB = SalesforceItem.Kind.values().find { it.key == (b as Pair<*, *>).first as String }?.order ?: Int.MAX_VALUE
        return orderA.compareTo(orderB)
    }
}
