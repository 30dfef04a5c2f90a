/*
 * Builds a menu of tappable list rows for a credit line and hands them to ItemList for drawing.
 * The first row is always present and calls onClickCreditAvailableAmount. A cashing-transfer row
 * is added only when the caller says it applies. Both rows share the same padding and right-arrow
 * icon.
 */
package app.credit.usage

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.CardIssuer
import app.model.CreditLine
import app.theme2.AppColors
import app.ui.CommonShapeListItemContent
import app.ui.ItemList

@Composable
fun CreditLineMenu(
    creditLine: CreditLine,
    isCashingTransferApplicable: Boolean,
    onClickCreditAvailableAmount: () -> Unit = { },
    onClickCashingTransfer: () -> Unit = { },
) {
    // Shared by both rows so they get the same insets.
    val rPaddingConfirmListText = PaddingValues(horizontal = 20.dp, vertical = 16.dp)
    val list: MutableList<CommonShapeListItemContent> = mutableListOf(
        CommonShapeListItemContent(
            title = when (creditLine.creditLinePatternCode) {
                // LIMIT_ONLY switches the title to the limit wording; every other pattern code
                // uses the available-amount wording.
                CardIssuer.LIMIT_ONLY -> stringResource(jp.co.jaldevik.my.R.string.confirmUsageAvailableLimit)
                else -> stringResource(jp.co.jaldevik.my.R.string.confirmUsageAvailableAmount)
            },
            endIcon = jp.co.jaldevik.my.R.drawable.ic_arrow_right,
            onClick = onClickCreditAvailableAmount,
            contentPadding = rPaddingConfirmListText,
            testTag = "confirm available amount menu",
        )
    )
    // Added after the first row, so when present it is always the second item.
    if (isCashingTransferApplicable) list += CommonShapeListItemContent(
        title = stringResource(jp.co.jaldevik.my.R.string.cashingTransfer),
        endIcon = jp.co.jaldevik.my.R.drawable.ic_arrow_right,
        onClick = onClickCashingTransfer,
        contentPadding = rPaddingConfirmListText,
        testTag = "cash service menu",
    )
    ItemList(
        itemBackground = AppColors.itemBackground,
        dividerColor = AppColors.divider,
        withShadow = false,
        items = list,
    )
}
