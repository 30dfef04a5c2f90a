package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import jp.co.jaldevik.my.R

/**
 * A reusable composable that displays a confirmation status label.
 *
 * Shows either the "Confirmed" or "Unconfirmed" state based on the [confirmed] flag.
 * When confirmed, the label is rendered with a gradient background and white text;
 * otherwise it uses a pale background with slate text.
 *
 * @param modifier The [Modifier] to be applied to the label container [Box]. Defaults to [Modifier].
 * @param fontSize The font size of the label text, expressed as [TextUnit]. Defaults to `10.sp`.
 * @param contentPadding The text alignment passed to [Text]. Defaults to [TextAlign.Center].
 * @param fontWeight The [FontWeight] of the label text. Defaults to [FontWeight.Bold].
 * @param shape The [Shape] used to clip the label container. Defaults to `RoundedCornerShape(12.dp)`.
 * @param padding The inner padding applied inside the label container. Defaults to start `10.dp`, top `2.dp`,
 * end `10.dp` and bottom `3.dp`.
 * @param confirmed When `true`, renders the "Confirmed" label; when `false`, renders "Unconfirmed".
 *
 * @see Text
 * @see Box
 */
@Composable
fun ConfirmationStatus(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 10.sp,
    contentPadding: TextAlign = TextAlign.Center,
    fontWeight: FontWeight = FontWeight.Bold,
    shape: Shape = RoundedCornerShape(12.dp),
    padding: PaddingValues = PaddingValues(start = 10.dp, top = 2.dp, end = 10.dp, bottom = 3.dp),
    confirmed: Boolean
) {
    // Both branches share shape, padding, font size, weight and alignment; only the background,
    // text color, string and test tag differ.
    if (confirmed) {
        // Start and end share x = 0, so the gradient runs straight down from seaGreen at the top
        // to blueAccent at the bottom.
        val gradient = Brush.linearGradient(
            colors = listOf(AppColors.seaGreen, AppColors.blueAccent),
            start = Offset(0f, 0f),
            end = Offset(0f, Float.POSITIVE_INFINITY)
        )
        // Clipping comes before background, so the gradient is drawn inside the rounded shape and
        // does not spill past its corners.
        Box(
            modifier = modifier
                .wrapContentWidth()
                .clip(shape)
                .background(gradient),
            contentAlignment = Alignment.TopStart
        ) {
            // The confirmed label uses white text on the gradient; the parameter named
            // contentPadding is passed here as textAlign.
            Text(
                text = stringResource(R.string.confirmed),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(padding)
                    .testTag("confirmation_status_label_confirmed"),
                color = AppColors.white,
                fontSize = fontSize,
                fontWeight = fontWeight,
                textAlign = contentPadding
            )
        }
    } else {
        // Built the same way as the confirmed label, but with a flat paleGray background in place
        // of the gradient.
        Box(
            modifier = modifier
                .wrapContentWidth()
                .clip(shape)
                .background(AppColors.paleGray),
            contentAlignment = Alignment.TopStart
        ) {
            // Tests can tell the two states apart by test tag, since each branch sets its own tag.
            Text(
                text = stringResource(R.string.unconfirmed),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(padding)
                    .testTag("confirmation_status_label_not_confirmed"),
                color = AppColors.slateGray,
                fontSize = fontSize,
                fontWeight = fontWeight,
                textAlign = contentPadding
            )
        }
    }
}
