/*
 * Renders one row of the payment list. The row holds the month of the payment or closing date, a
 * chip marking fixed payments, the charge amount with a yen label, and a right arrow. Tapping the
 * row sends this item's toYearMonth() string to onPaymentListItemClicked through clickableOnce.
 * isFirst and hasNext only change the outer vertical padding, and showDivider is only used to
 * decide whether the amount is hidden.
 */
package app.home.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.DetailMenuList2
import app.model.formatAmount
import app.ui.AutoSizeText
import app.ui.components.PaymentTypeChip
import app.ui.extensions.DateFormatUtils
import app.ui.extensions.clickableOnce
import app.theme2.IconSize
import app.ui.theme.PaymentAmountTextColor
import app.ui.theme.PaymentDateTextColor
import jp.co.jaldevik.my.R

@Composable
fun PaymentDetails(
    isFirst: Boolean = false,
    hasNext: Boolean,
    showDivider: Boolean,
    index: Int,
    currentPaymentInfo: DetailMenuList2,
    onPaymentListItemClicked: (String) -> Unit,
) {
    val paymentDate = currentPaymentInfo.paymentYmdOrClosingYmd

    // clickableOnce comes before both padding calls, so those paddings lie inside whatever area it
    // covers.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag("List $index")
            .clickableOnce {
                // The callback gets the item's year-month string, not index. index only feeds the
                // "List $index" test tag.
                onPaymentListItemClicked(
                    currentPaymentInfo.toYearMonth(),
                )
            }
            .padding(
                top = if (isFirst) 4.dp else 0.dp,
                bottom = if (!isFirst && hasNext) 4.dp else 0.dp
            )
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // formatMonth is called with a null second argument. orEmpty turns a null result into an
        // empty string before it goes into the paymentDateSimple format.
        Text(
            text = stringResource(
                id = R.string.paymentDateSimple,
                DateFormatUtils.formatMonth(
                    paymentDate,
                    null,
                ).orEmpty()
            ),
            color = PaymentDateTextColor,
            style = IconSize.SIZE_12.text(),
        )

        Spacer(modifier = Modifier.width(4.dp))

        // isFixed is true only for PaymentType.FIXED. Every other type passes false.
        PaymentTypeChip(
            modifier = Modifier.wrapContentWidth(),
            fontSize = 8.sp,
            shape = RoundedCornerShape(20.dp),
            contentPadding = PaddingValues(8.dp, 2.dp, 8.dp, 3.dp),
            isFixed = currentPaymentInfo.paymentType == DetailMenuList2.PaymentType.FIXED,
        )

        Spacer(modifier = Modifier.width(4.dp))

        // weight(1f) gives this inner row the width left over after the date, chip, spacers and
        // arrow. Arrangement.End pushes the amount and yen to its right edge.
        Row(
            modifier = Modifier.fillMaxWidth().weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A hyphen stands in for the amount when it is not to be shown
            val amountText = if (currentPaymentInfo.isAmountHidden(showDivider)) {
                stringResource(id = R.string.hyphen)
            } else {
                // formatAmount is given the hyphen string as its fallback text.
                currentPaymentInfo.effectiveChargeAmount.formatAmount(stringResource(id = R.string.hyphen))
            }
            // weight with fill = false lets the amount take at most the remaining width without
            // stretching to fill it. alignByBaseline keeps its baseline level with the yen label.
            AutoSizeText(
                text = amountText,
                modifier = Modifier.alignByBaseline().weight(1f, fill = false),
                color = PaymentAmountTextColor,
                maxLines = 1,
                style = IconSize.SIZE_28.bold(),
                fontSize = 28.sp,
                shrinkRatio = 0.95f,
            )

            Spacer(modifier = Modifier.width(4.dp))

            // The Row measures this unweighted label first, so the yen label keeps its natural
            // width and the amount gets what is left.
            Text(
                text = stringResource(id = R.string.yen),
                modifier = Modifier.wrapContentWidth().alignByBaseline(),
                color = PaymentAmountTextColor,
                maxLines = 1,
                style = IconSize.SIZE_14.text(),
            )
        }

        Spacer(modifier = Modifier.width(6.dp))

        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "Go to monthly reports",
            modifier = Modifier.align(Alignment.CenterVertically),
        )
    }
}
