/*
 * Renders one right-aligned row that shows a used amount, a restriction label or a remaining
 * amount, chosen by two flags. isUsageShown is checked first, so it wins when both flags are true,
 * and each amount is read only in its own branch. Amounts go through formatAmount into
 * AutoSizeText. Labels and unit texts come from string resources and sit on the amount's baseline.
 */
package app.usage.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.model.formatAmount
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Every parameter has a default, so callers pass only what differs. The padding floats are used as
 * dp. iconSize sizes the amount, remainingIconSize sizes the small label and unit texts, and
 * amountIconSize is used only by the restriction label.
 */
@Composable
fun AvailableUsageArea(
    modifier: Modifier = Modifier,
    remainingAmount: Long? = null,
    usedAmount: Long? = null,
    isRestricted: Boolean = false,
    isUsageShown: Boolean = false,
    iconSize: IconSize = IconSize.SIZE_28,
    startPadding: Float = 8f,
    endPadding: Float = 4f,
    remainingIconSize: IconSize = IconSize.SIZE_12,
    textColor: Color = AppColors.indigo,
    amountIconSize: IconSize = IconSize.SIZE_16
) {
    // fillMaxWidth with Arrangement.End pushes the content against the right edge.
    // Alignment.Bottom covers children without alignByBaseline, which here is only the lone
    // restriction label.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Bottom
    ) {
        // In both amount branches, weight(1f, fill = false) lets the amount take at most the width
        // the fixed-size texts leave. It does not force the amount to fill that width.
        // AutoSizeText gets iconSize.iconSize as fontSize and is held to one line.
        if (isUsageShown) {
            // 利用金額を表示する場合のロジック
            AutoSizeText(
                text = usedAmount.formatAmount(),
                style = IconSize.createWithDensity(
                    fontSize = iconSize,
                    color = textColor,
                    letterSpacing = 2.sp
                ),
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(start = startPadding.dp, end = endPadding.dp)
                    .alignByBaseline()
                    .testTag("usage_home_available_usage_area_amount_suntory"),
                maxLines = 1,
                fontSize = iconSize.iconSize
            )
            // The unit uses the smaller remainingIconSize but the amount's textColor.
            // alignByBaseline puts it on the amount's baseline despite the size difference.
            Text(
                text =stringResource(R.string.yen),
                style = IconSize.createWithSize(
                    fontSize = remainingIconSize,
                    color = textColor
                ),
                modifier = Modifier
                    .alignByBaseline()
                    .testTag("usage_home_available_usage_area_amount_suntory_yen")
            )
        } else if (isRestricted) {
            // 利用制限表示のロジック
            Text(
                text =stringResource(R.string.disableUsage),
                style = IconSize.createWithSize(
                    fontSize = amountIconSize,
                    color = AppColors.labelText
                ),
                modifier = Modifier.testTag("usage_home_available_usage_area_usage_restriction_title")
            )
        } else {
            // デフォルトの残り金額表示のロジック
            Text(
                text =stringResource(R.string.left),
                style = IconSize.createWithSize(
                    fontSize = remainingIconSize,
                    color = AppColors.labelText
                ),
                modifier = Modifier
                    .alignByBaseline()
                    .testTag("usage_home_available_usage_area_remaining_text")
            )
            // This uses the same layout as the used-amount branch but reads remainingAmount.
            // Callers can pass both values, and only the one for the chosen branch is shown.
            AutoSizeText(
                text = remainingAmount.formatAmount(),
                style = IconSize.createWithDensity(
                    fontSize = iconSize,
                    color = textColor,
                    letterSpacing = 2.sp
                ),
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(start = startPadding.dp, end = endPadding.dp)
                    .alignByBaseline()
                    .testTag("usage_home_available_usage_area_remaining_amount"),
                maxLines = 1,
                fontSize = iconSize.iconSize
            )
            // The leading label above uses AppColors.labelText. This unit follows textColor
            // instead, so it matches the amount beside it.
            Text(
                text =stringResource(R.string.yen),
                style = IconSize.createWithSize(
                    fontSize = remainingIconSize,
                    color = textColor
                ),
                modifier = Modifier
                    .alignByBaseline()
                    .testTag("usage_home_available_usage_area_remaining_yen")
            )
        }
    }
}
