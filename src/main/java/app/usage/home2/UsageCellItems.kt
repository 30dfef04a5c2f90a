/*
 * Renders one usage-list row: finds the item at an index, pads its date text, formats its amount
 * with a hyphen fallback and wires the click to CellClickAction.
 */
package app.usage.home2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.history.DateAmountItem
import app.model.SkipUsageDetailList2
import app.model.formatAmount
import jp.co.jaldevik.my.R

/** スキップ払い利用一覧の各セルを表示するクラス */
class UsageCellItems(val usageItems: List<SkipUsageDetailList2>?,
                     val onMonthSelected: (String) -> Unit) {
    /** 指定したインデックスの項目を表示する */
    @Composable operator fun invoke(index: Int) {
        // An index outside the list throws; a null list gives a null item.
        val usageItem: SkipUsageDetailList2? = usageItems?.get(index)
        // Any paymentYm whose length is not 8 gets "01" appended, so a 6-character value becomes
        // 8; a null item shows empty.
        val dateText = when (usageItem) {
            null -> ""
            else -> usageItem.paymentYm.let { if(it.length != 8) it + "01" else it }
        }
        val hyphen: String = stringResource(id = R.string.hyphen)
        DateAmountItem(
            modifier = Modifier
                            .testTag("skip_payment_usage_cell_$index"),
            dateText = dateText,
            amountText = usageItem?.skipMonthlyTotal.formatAmount(hyphen),
            onMonthClick = CellClickAction(onMonthSelected,usageItem)
        )
    }
}
