/*
 * Draws one usage row in a lazy list. It picks the entry at the given index, converts it to the
 * type the shared transaction renderer takes, and wires a click that hands the original entry
 * back.
 */
package app.usage.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.LastUsageDetailList2
import app.model.UsageDetailList2
import app.payment2.renderTransactionItem
import app.campaign.top.indexedTestTag

/**
 * Takes the whole list plus an index rather than a single entry. The index also feeds
 * indexedTestTag with the "latest_usage_report_cell_" prefix, along with 24.dp horizontal padding.
 */
@Composable
fun LazyItemScope.UsageReportItems(
    usages: List<LastUsageDetailList2>,
    onItemClick: (LastUsageDetailList2) -> Unit,
    index: Int
) {
    // index must lie in 0 until usages.size. The screen keeps this rule by calling with
    // items(usageList.size), which yields exactly those indices.
    val usage = usages[index]
    // Each LastUsageDetailList2 is copied field by field into the UsageDetailList2 that the
    // transaction item takes.
    renderTransactionItem(
        item = UsageDetailList2(
            lineCount = usage.lineCount,
            usageListDate = usage.usageListDate,
            usageDetailDate = usage.usageDetailDate,
            franchiseName = usage.franchiseName,
            usageAmount = usage.usageAmount,
            paymentAmount = usage.paymentAmount,
            currentNo = usage.currentNo,
            paymentMethodAbbreviation = usage.paymentMethodAbbreviation,
            paymentMethodName = usage.paymentMethodName,
            correctionSign = usage.correctionSign,
            descriptionList = usage.descriptionList,
            remark = usage.remark,
            domesticForeignDivision = usage.domesticForeignDivision,
            paymentMethodDivision = usage.paymentMethodDivision,
        ),
        modifier = indexedTestTag(index, "latest_usage_report_cell_", Modifier.padding(horizontal = 24.dp)),
        onClick = ItemClickHandler(onItemClick, usage)
    )
}
