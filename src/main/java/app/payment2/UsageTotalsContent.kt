/*
 * Renders an ivory column of usage totals. It shows a revolving total row above an installment
 * total row, each with 24 dp side padding and a 12 dp gap below, and ends with a 20 dp spacer. A
 * null amount drops that row and its gap, so with both null only the spacer remains.
 */
package app.payment2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.ui.VerticalSpacer

class UsageTotalsContent(private val revolvingTotal: Long?, private val installmentTotal: Long?) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        val padding1 = 24.dp
        val padding2 = 12.dp
        val bottomPadding = 20.dp
        val base = Modifier
        val columnModifier = Modifier.background(AppColors.ivory)
        Column(columnModifier) {
            // Each total is only shown when the amount is known.
            if (revolvingTotal != null) {
                // The private val narrows from Long? to Long after the null check, so it can be
                // passed as the value directly.
                AmountRow(modifier = base.padding(horizontal = padding1).testTag("Revolving usage"), value = revolvingTotal, startLabel = stringResource(R.string.shoppingRevolvingUsageTotalTitle))
                Spacer(Modifier.height(padding2))
            }
            if (installmentTotal != null) {
                AmountRow(modifier = base.padding(horizontal = padding1).testTag("Installment usage"), value = installmentTotal, startLabel = stringResource(R.string.shoppingInstallmentsUsageTotalTitle))
                Spacer(Modifier.height(padding2))
            }
            // Added whatever the totals are, so the item always keeps its bottom gap.
            VerticalSpacer(base, bottomPadding)
        }
    }

}
