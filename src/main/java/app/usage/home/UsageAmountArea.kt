/*
 * Shows one amount followed by a suffix, laid out left to right on a shared baseline. The amount
 * is sized by AutoSizeText and can shrink through its weight. The suffix keeps its natural width.
 */
package app.usage.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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

@Composable
fun UsageAmountArea(
    modifier : Modifier = Modifier,
    amount: Long? = null,
    amountIconSize: IconSize = IconSize.SIZE_18,
    endPadding: Float = 4f,
    yenIconSize: IconSize = IconSize.SIZE_12,
    textColor: Color = AppColors.indigo
) {
    // Arrangement.Start keeps both texts at the left. Unlike AvailableUsageArea, the caller's
    // modifier is used as given, with no fillMaxWidth added.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // Only an end padding is applied, so the amount sits flush with the row's start edge.
        AutoSizeText(
            text = amount.formatAmount(),
            style = IconSize.createWithDensity(
                fontSize = amountIconSize,
                color = textColor,
                letterSpacing = 2.sp
            ),
            modifier = Modifier
                .weight(1f, fill = false)
                .padding(end = endPadding.dp)
                .alignByBaseline()
                .testTag("usage_home_available_usage_area_usage_amount"),
            maxLines = 1,
            fontSize = amountIconSize.iconSize
        )
        // The suffix joins R.string.yen and R.string.paid with nothing in between, so any spacing
        // has to come from the resources themselves.
        Text(
            text =stringResource(R.string.yen)+stringResource(R.string.paid),
            style = IconSize.createWithSize(
                fontSize = yenIconSize,
                color = textColor
            ),
            modifier = Modifier
                .alignByBaseline()
                .testTag("usage_home_available_usage_area_usage_amount_yen")
        )
    }
}
