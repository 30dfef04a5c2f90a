/*
 * Draws one payment row through renderTransactionItem, using a modifier that indexedTestTag builds
 * from the row index, the bonus_skip_payment_report_cell_ prefix and 24dp side padding; row taps
 * go to onCellClick and info taps go to onCellAction.
 */
package bonus.report.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.UsageDetailList2
import app.payment2.renderTransactionItem
import app.campaign.top.indexedTestTag

@Composable
fun PaymentReportCellItems(index: Int, payment: UsageDetailList2, onCellAction: (UsageDetailList2)-> Unit, onCellClick: (UsageDetailList2)-> Unit) {
    renderTransactionItem(
        modifier = indexedTestTag(index, "bonus_skip_payment_report_cell_", Modifier.padding(horizontal = 24.dp)),
        item = payment,
        onClick = onCellClick,
        onInfoClick = onCellAction
    )
}
