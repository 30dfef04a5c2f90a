/*
 * Renders one usage entry as a clickable rounded card whose inner layout comes from
 * InstallmentItemContent. The card decides from showDetails and the item's payment division
 * whether to show details and a border. It then passes that decision down in place of the raw
 * flag. Taps go through clickableOnce and hand the whole item to onClick.
 */
package app.payment2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.model.CardUsageType
import app.model.UsageDetailList2
import app.theme2.AppColors
import app.ui.extensions.clickableOnce

/**
 * No-op item handler kept as one shared instance to serve as the default onClick.
 */
private class EmptyItemHandlerA : Function1<UsageDetailList2, Unit> {
    override fun invoke(item: UsageDetailList2) {}
    companion object { val instance = EmptyItemHandlerA() }
}

private class EmptyItemHandlerB : Function1<UsageDetailList2, Unit> {
    override fun invoke(item: UsageDetailList2) {}
    companion object { val instance = EmptyItemHandlerB() }
}

@Composable
fun renderTransactionItem(
    modifier: Modifier = Modifier,
    item: UsageDetailList2,
    showAmountDetail: Boolean = false,
    showDetails: Boolean = false,
    onClick: (UsageDetailList2) -> Unit = EmptyItemHandlerA.instance,
    onInfoClick: (UsageDetailList2) -> Unit = EmptyItemHandlerB.instance
) {
    // Details show only when they are requested and the item is not SHOPPING_ONE: showDetails true
    // with any other division gives true, while showDetails false gives false for every item.
    val isOneYear = showDetails && item.paymentMethodDivision != CardUsageType.SHOPPING_ONE
    val horizontalPadding = 12.dp

    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .clickableOnce(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                enabled = true
            ) { onClick(item) },
        shape = RoundedCornerShape(8.dp),
        border = if (isOneYear) BorderStroke(1.dp, AppColors.border) else null,
        elevation = 0.dp
    ) {
        ConstraintLayout(
            modifier = Modifier
                .background(AppColors.surface)
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            // Gets isOneYear rather than showDetails, so a SHOPPING_ONE item never shows details
            // here.
            InstallmentItemContent(
                info = item,
                horizontalPadding = horizontalPadding,
                showDetails = isOneYear,
                showAmountDetail = showAmountDetail
            )
        }
    }
}
