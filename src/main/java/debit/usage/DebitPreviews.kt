/*
 * Supplies a 40 dp full-width bottom spacer item for lazy lists, plus two design-time previews of
 * DebitPaymentContent. One preview has the detail flag on and two identical history entries. The
 * other has the flag off and a single overdraft entry.
 */
package debit.usage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.model.DebitDetailMenu
import app.model.DebitOverdraftDetail

internal fun LazyListScope.bottomSpacer() {
    item {
        Spacer(modifier = Modifier.fillMaxWidth().height(40.dp))
    }
}

@Preview
@Composable
@Suppress("FunctionName")
private fun _PreviewDebitPaymentContent() {
    val isRegistered = true
    val items = listOf(
        DebitDetailMenu(0, usageDate = "20230116", postingDate = "20230215"),
        DebitDetailMenu(0, usageDate = "20230116", postingDate = "20230215")
    )
    DebitPaymentContent(
        isDisplayDebitDetail = isRegistered,
        detailMenuList = items,
        overdraftDetailMenuList = listOf()
    )
}

@Preview
@Composable
@Suppress("FunctionName")
private fun _PreviewDebitPaymentHistoryContent() {
    val isRegistered = false
    // The third and fourth arguments are positional, so they bind to the constructor's third and
    // fourth parameters in declaration order.
    val items = listOf(
        DebitOverdraftDetail(
            index = 0,
            approveDate = "20221210",
            true,
            3000L
        )
    )
    DebitPaymentContent(
        isDisplayDebitDetail = isRegistered,
        detailMenuList = listOf(),
        overdraftDetailMenuList = items
    )
}
