/*
 * Draws one usage entry as a tappable-looking row: the franchise name, a date and an amount with a
 * yen sign, an optional payment-method line, and a right arrow image. A ConstraintLayout places
 * the text column with ContentConstraints and the arrow with LabelConstraints, which links it to
 * the parent's top, start and end. showAmountDetail controls two things: which amount is shown and
 * whether the remark can be added to the method line. showDetails only decides whether that method
 * line appears at all.
 */
package app.payment2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.auth.state.DateSeparator
import app.auth.state.formatDateForSeparator
import app.model.formatAmount
import app.model.UsageDetailList2
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText
import jp.co.jaldevik.my.R

@Composable
fun InstallmentItemContent(
    info: UsageDetailList2,
    horizontalPadding: Dp,
    showDetails: Boolean,
    showAmountDetail: Boolean
) {
    // 本体と右矢印を制約で配置
    ConstraintLayout {
        // createRefs gives exactly two references here, and each one is bound below through
        // constrainAs, so adding a child to the constrained layout needs another reference.
        val (content, arrow) = createRefs()

        // The 16.dp end padding applies to the whole column, on top of the horizontalPadding that
        // the name and the amount row add themselves.
        Column(
            modifier = Modifier
                .constrainAs(content, ContentConstraints)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(end = 16.dp)
        ) {
            // A long franchise name is cut to a single line with an ellipsis, so the row height
            // does not grow with the name.
            Text(
                text = info.franchiseName,
                modifier = Modifier
                    .padding(end = horizontalPadding)
                    .testTag("Label"),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = IconSize.SIZE_14.bold(color = AppColors.textPrimary, letterSpacing = 1.sp)
            )

            Spacer(Modifier.height(12.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(end = horizontalPadding),
                verticalAlignment = Alignment.Bottom
            ) {
                // An empty string is shown when formatDateForSeparator returns null, so the row keeps its
                // layout. The date is pinned to the top of the row, while the row itself aligns to
                // the bottom.
                Text(
                    text = formatDateForSeparator(info.usageListDate, DateSeparator.PERIOD, true) ?: "",
                    modifier = Modifier
                        .align(Alignment.Top)
                        .padding(top = 4.dp)
                        .testTag("Date"),
                    maxLines = 1,
                    style = IconSize.SIZE_12.bold(color = AppColors.textSecondary)
                )

                Spacer(Modifier.width(12.dp))

                // weight(1f) gives this inner row all width left after the date and its spacer,
                // and Arrangement.End pushes the amount and yen sign to the right edge of that
                // space.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // When showAmountDetail is true this shows usageAmount, otherwise
                    // paymentAmount, and the hyphen string resource is passed to formatAmount.
                    // weight(1f, fill = false) caps the amount at the free width without
                    // stretching it, which keeps the yen sign right beside it. alignByBaseline on
                    // both texts lines up the 22sp amount and the 12sp yen sign on one baseline.
                    AutoSizeText(
                        text = (if (showAmountDetail) info.usageAmount else info.paymentAmount).formatAmount(stringResource(R.string.hyphen)),
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .alignByBaseline()
                            .testTag("Amount"),
                        letterSpacing = 2.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = IconSize.SIZE_22.bold(color = AppColors.blue, textAlign = TextAlign.Right),
                        fontSize = 22.sp,
                        shrinkRatio = 0.9f
                    )

                    Text(
                        text = stringResource(R.string.yen),
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .alignByBaseline(),
                        style = IconSize.SIZE_12.normal(color = AppColors.blue, textAlign = TextAlign.Right)
                    )
                }
            }

            // With showDetails false, neither the 8.dp spacer nor the method text is composed, so
            // the row ends at the amount line.
            if (showDetails) {
                // ----- 可変コンテンツ ----------------------------------------------------------------
                Spacer(Modifier.height(8.dp))
                // The remark is added only when both conditions hold. For example,
                // showAmountDetail false with a non-empty remark formats installmentInfoThisTime
                // with paymentMethodName and remark, while showAmountDetail true, or an empty
                // remark, shows paymentMethodName alone.
                val methodText = if (!showAmountDetail && info.remark.isNotEmpty()) {
                    stringResource(
                        R.string.installmentInfoThisTime,
                        info.paymentMethodName,
                        info.remark,
                    )
                } else {
                    info.paymentMethodName
                }
                Text(
                    text = methodText,
                    modifier = Modifier.testTag("Method"),
                    style = IconSize.SIZE_10.normal(color = AppColors.textTertiary)
                )
            }
        }

        // The arrow is not inside the column; it is positioned only by LabelConstraints against
        // the parent.
        Image(
            painter            = painterResource(R.drawable.ic_arrow_right),
            contentDescription = "ellipsis",
            modifier           = Modifier.constrainAs(arrow, LabelConstraints)
        )
    }
}
