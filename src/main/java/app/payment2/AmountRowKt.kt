/*
 * Renders a payment amount card: a rounded, surface-colored box with a title label above a row
 * holding the formatted amount and a yen suffix. The amount arrives as a Long and becomes text
 * through formatAmount, which also receives the hyphen string resource. Both texts carry test tags
 * for UI tests.
 */
package app.payment2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.formatAmount
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText
import jp.co.jaldevik.my.R

/**
 * 支払金額表示
 */
@Composable
fun amountRow(modifier: Modifier = Modifier, amount: Long, title: String) {

    // Clip comes before background, so the surface color fills only the 8dp rounded shape;
    // swapping them would paint square corners. The caller's modifier is applied first, so its
    // constraints act outside the clip.
    Box(modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .clip(RoundedCornerShape(8.dp))
        .background(MaterialTheme.colors.surface)
    ) {
        // Padding sits inside the clipped box, so the 20dp by 16dp inset is drawn in the surface
        // color as part of the card.
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            Text(
                text = title,
                modifier = Modifier.wrapContentHeight().testTag("Label"),
                style = IconSize.SIZE_12.style(color = AppColors.deepBlue)
            )

            Spacer(modifier = Modifier.height(12.dp))
            // 支払金額
            Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                // Shrinks the font from 22sp when the amount does not fit on one line
                AutoSizeText(
                    text = amount.formatAmount(
                        stringResource(R.string.hyphen)
                    ),
                    modifier = Modifier
                        .wrapContentWidth()
                        .alignBy(FirstBaseline)
                        .testTag("Amount"),
                    textAlign = TextAlign.Right,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = IconSize.SIZE_22.amountStyle(color = AppColors.teal),
                    fontSize = 22.sp,
                    shrinkRatio = 0.9f
                )
                // Both this suffix and the amount use alignBy(FirstBaseline), so the smaller yen
                // label shares the larger amount's text baseline instead of aligning to the top;
                // the 4dp start padding keeps it clear of the digits.
                Text(
                    text = stringResource(R.string.yen),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 4.dp)
                        .alignBy(FirstBaseline),
                    style = IconSize.SIZE_12.style(color = AppColors.teal)
                )
            }
        }
    }
}
