/*
 * Draws a full-width box that places a tappable row of text and a trailing icon at the chosen
 * alignment. Taps on the row go through clickableOnce with a bounded ripple. The row carries the
 * caller's test tag, while the text always has a fixed one.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce

// Clickable text followed by an external link icon.
@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(0.dp),
    textAlign: TextAlign = TextAlign.Left,
    textColor: Color = AppColors.textDefault,
    textStyle: TextStyle = IconSize.SIZE_14.toTextStyle(),
    contentAlignment: Alignment = Alignment.Center,
    testTag: String = ""
) {
    // The caller's modifier and content padding apply to this outer box rather than the clickable
    // row, so padded or empty areas of the box do not respond to taps.
    Box(
        modifier = modifier.fillMaxWidth().padding(contentPadding),
        contentAlignment = contentAlignment
    ) {
        // The interaction source is remembered so ripple state survives recomposition; enabled is
        // fixed to true, so the row always accepts clicks even when onClick keeps its no-op
        // default.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .clickableOnce(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    enabled = true,
                    onClick = onClick
                )
                .testTag(testTag),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text the width left after the spacer and icon, so long text
            // wraps instead of pushing the icon out; the fixed tag is the same in every LinkText.
            Text(
                text = text,
                modifier = Modifier.weight(1f).testTag("clickable_text_area_text"),
                color = textColor,
                textAlign = textAlign,
                style = textStyle
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The icon keeps the painter's own size and always announces the same content
            // description.
            Image(
                painter = painterResource(iconRes),
                contentDescription = "External Link"
            )
        }
    }
}
