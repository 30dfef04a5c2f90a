/*
 * Ignores the clicked index and passes the item's paymentYm, or an empty string without an item,
 * to onMonthSelected.
 */
package app.usage.home2

import app.model.SkipUsageDetailList2

/** [UsageCellItems]のコンテキストを受けとるためのクラス */
class CellClickAction(val onMonthSelected: (String) -> Unit,
                      val usageItem: SkipUsageDetailList2?): (Int) -> Unit{
    override fun invoke(p0: Int) {
        val month = (usageItem?.paymentYm ?: "");
        onMonthSelected(month)
    }
}
