/*
 * Draws the cell at an index: the matching transaction as a collapsed, non-main item with 24 dp
 * side padding, then a 4 dp divider.
 */
package app.payment2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.model.UsageDetailList2
import app.theme2.AppColors

class PaymentReportCellsContent(private val cells: List<UsageDetailList2>, private val onCellClick: (UsageDetailList2) -> Unit) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within cells, or the lookup throws.
        val cell = cells[index]
        // Parameters not named here are left to their defaults.
        Modifier.padding(horizontal = 24.dp).testTag("payment_report_cell_$index").renderTransactionItem(transactionDetail = cell, isMainTransaction = false, isCollapsed = true, onClick = ItemClickLambda(onCellClick, cell))
            // The tag carries the index, so index 2 gives "payment_report_cell_2".
            Spacer(Modifier.background(AppColors.divider).height(4.dp))
    }
}
