/*
 * Adapts a row click so that the callback receives the LastUsageDetailList2 captured at
 * construction and ignores the clicked item passed in.
 */
package app.usage.compose

import app.model.LastUsageDetailList2
import app.model.UsageDetailList2

class ItemClickHandler(
    private val onClick: (LastUsageDetailList2) -> Unit,
    private val usage: LastUsageDetailList2
) : (UsageDetailList2) -> Unit {
    override fun invoke(it: UsageDetailList2) {
        onClick(usage)
    }
}
