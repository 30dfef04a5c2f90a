/*
 * Binds one list item to a click callback for later invocation.
 */
package app.payment2

import app.model.UsageDetailList2

internal class ItemClickLambda(
      private val onItemClick: (UsageDetailList2) -> Unit,
      private val item: UsageDetailList2,
) : Function1<UsageDetailList2, Unit> {
    override fun invoke(it: UsageDetailList2) {
        // The incoming argument is ignored; the captured item is reported instead.
        onItemClick(item)
    }
}
