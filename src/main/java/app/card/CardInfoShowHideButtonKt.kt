/*
 * Renders a small rounded button whose label switches between the show and hide strings according
 * to showDetails, which the caller owns and flips from onClick, as the button keeps no toggle
 * state of its own. Both branches reuse one modifier chain for clipping, ripple, click handling,
 * padding and the root test tag. The showDetails branch draws a bordered primary fill, and the
 * other branch draws an onPrimary fill with primary-coloured text.
 */
package app.card

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

@Composable
fun CardInfoShowHideButton(
    showDetails: Boolean = false,
    style: TextStyle = IconSize.SIZE_10.textStyle(),
    shape: Shape = RoundedCornerShape(20),
    padding: PaddingValues = PaddingValues(8.dp, 4.dp),
    onClick: () -> Unit = {}
) {
    // Remembered so the same interaction source, and any ripple it is tracking, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Clip comes before clickable so the ripple stays inside the shape, and padding comes after
    // clickable so the padded margin around the label also takes taps.
    val buttonModifier = Modifier
        .clip(shape)
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = true),
            enabled = true,
            onClick = { onClick() }
        )
        .padding(padding)
        .testTag("card_info_show_hide_button")

    // When details are shown, the button offers to hide them.
    if (showDetails) {
        // Border and background are placed before buttonModifier, so they paint the whole button
        // including the padding.
        Box(
            modifier = Modifier
                .border(1.dp, AppColors.border, shape)
                .background(AppColors.primary, shape)
                .then(buttonModifier),
            contentAlignment = Alignment.Center
        ) {
            // Invisible, only reserves the space of the other label
            Text(
                text = stringResource(R.string.show),
                modifier = Modifier
                    .testTag("card_info_show_hide_button_text_show")
                    .alpha(0f),
                textAlign = TextAlign.Center,
                style = style
            )
            // Drawn over the transparent show label in the centred Box, so this state is as wide
            // as the wider of the two labels.
            Text(
                text = stringResource(R.string.hide),
                modifier = Modifier.testTag("card_info_show_hide_button_text_hide"),
                textAlign = TextAlign.Center,
                style = style
            )
        }
    } else {
        // Without the hidden sibling label or contentAlignment, this Box wraps only the show label
        // plus padding.
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.onPrimary, shape)
                .then(buttonModifier)
        ) {
            Text(
                text = stringResource(R.string.show),
                modifier = Modifier.testTag("card_info_show_hide_button_text_show"),
                color = AppColors.primary,
                textAlign = TextAlign.Center,
                style = style
            )
        }
    }
}
