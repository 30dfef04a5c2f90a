/*
 * Draws a card whose outer Box is filled with shadowColor in the given shape and drawn with
 * drawColoredShadow. The inner Box holds the content in color and is shortened at the bottom by
 * shadowOffsetY, so a strip of the outer colour shows beneath it. Click handling is attached only
 * when onClick is given, through clickableOnce with the caller's interaction source, indication
 * and enabled flag.
 */
package app.ui

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.Insets2
import app.ui.extensions.clickableOnce
import app.ui.extensions.drawColoredShadow

@Composable
fun ContentSurface(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    shape: Shape = Insets2.largePadding,
    color: Color = AppColors.white,
    shadowColor: Color = AppColors.navyBlue,
    shadowOffsetY: Dp = 2.dp,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication = ripple(bounded = true),
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .background(color = shadowColor, shape = shape)
            .drawColoredShadow(
                borderRadius = 0.1f,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null onClick yields an empty Modifier, so the card has no click handling and no
        // ripple.
        val interactionModifier: Modifier = if (onClick == null) {
            Modifier
        } else {
            Modifier.clickableOnce(interactionSource, indication, enabled, onClick = onClick)
        }

        // Padding comes before background, so the fill stops shadowOffsetY above the bottom,
        // leaving e.g. a 2 dp shadowColor band. Clipping before the interaction modifier keeps the
        // ripple inside the shape.
        Box(
            modifier = contentModifier
                .padding(bottom = shadowOffsetY)
                .background(color = color, shape = shape)
                .clip(shape)
                .then(interactionModifier),
            contentAlignment = Alignment.TopStart,
        ) {
            // Content is placed at TopStart within the clipped inner Box.
            content()
        }
    }
}
