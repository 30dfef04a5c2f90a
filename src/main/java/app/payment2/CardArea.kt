/*
 * Draws one pager month card whose colours, size and opacity all come from its inputs. isFixed
 * swaps the colours, so the text is white on the navy card and navy on the pale blue one. fraction
 * is passed straight to alpha, so 0 hides the card and 1 shows it fully.
 */
package app.payment2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * One month's card in the payment pager: the date line over the billed amount. A fixed month's
 * card is dark, an unfixed one light; the card shrinks as it leaves the centre ([pageOffset]) and
 * fades with the collapsing header ([fraction]).
 */
@Composable
internal fun CardArea(
    fraction: Float,
    dateText: String,
    amountText: String,
    isFixed: Boolean,
    pageOffset: Float,
    testTag: String,
) {
    val textColor = if (isFixed) AppColors.white else AppColors.navyBlue
    // pageOffset is coerced into 0..1, so the scale runs from 1 down to 0.9: an offset of 0.5
    // gives 0.95, and any offset of 1 or more gives 0.9. The outer padding comes before the
    // background, so the 40 dp side margins stay uncoloured, while the 16 dp vertical padding
    // after it lies inside the card.
    Column(
        modifier = Modifier
            .padding(horizontal = 40.dp, vertical = 8.dp)
            .fillMaxWidth()
            .scale(1f - 0.1f * pageOffset.coerceIn(0f, 1f))
            .alpha(fraction)
            .background(if (isFixed) AppColors.navyBlue else AppColors.paleBlue, RoundedCornerShape(8.dp))
            .padding(vertical = 16.dp)
            .testTag(testTag),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = dateText, style = IconSize.SIZE_14.createWithSize(color = textColor))
        Text(text = amountText, style = IconSize.SIZE_24.createWithSize(color = textColor, fontWeight = FontWeight.Bold))
    }
}
