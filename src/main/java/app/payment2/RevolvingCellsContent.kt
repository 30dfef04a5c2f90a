/*
 * Renders one revolving-payment cell per index. Whether the payment method name contains a fixed
 * label decides if the cell counts as shopping or cashing. That choice sets both the title string
 * and the test tag. The cell is drawn by PaymentInfo with the shared enabled flag and click
 * callback, then followed by a 12 dp divider.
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
import jp.co.jaldevik.my.R
import androidx.compose.ui.res.stringResource

class RevolvingCellsContent(private val cells: List<UsageDetailList2>, private val enabled: Boolean, private val onCellClick: () -> Unit, private val flagsA: Int, private val flagsB: Int) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val cell = cells[index]
        val shoppingRevolving = "ショッピングリボ払い"
        // A case-sensitive substring check; any other name, including an empty one, falls to
        // cashing.
        val isShopping = cell.paymentMethodName.contains(shoppingRevolving)
        val localPadding = 24.dp
        val spacerHeight = 12.dp
        // Forward the enclosing composable's changed flags to the cell.
        val flagsFromA = flagsA shl 3 and 7168
        // Worked case: flagsA = 128 gives 1024 after the shift and mask, and flagsB = 2 gives
        // 8192, so the call gets 1024 or 64 or 8192 = 9280.
        val flagsFromB = flagsB shl 12 and 57344
        val prefix = if (isShopping) "shopping" else "cashing"
        // For example, a shopping cell is tagged "revolving shopping cell".
        val testTagValue = "revolving $prefix cell"
        PaymentInfo(modifier = Modifier.padding(horizontal = localPadding).testTag(testTagValue), usageDetails = cell, startLabel = if (isShopping) stringResource(R.string.revolvingPaymentForShoppingTitle) else stringResource(R.string.revolvingPaymentForCashingTitle), enabled = enabled, onClick = onCellClick, flagsFromA or 64 or flagsFromB, 0)
        Spacer(Modifier.background(AppColors.divider).height(spacerHeight))
    }
}
