/*
 * Builds a shaped, optionally clickable card surface by stacking two coloured-shadow modifiers, a
 * clip and a background in one modifier chain.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.Insets2
import app.ui.extensions.clickableOnce
import app.ui.extensions.drawColoredShadow

/**
 * A card drawn over two shadows, a wide faint one and a tight darker one; tappable when [onClick]
 * is given.
 */
@Composable
fun DoubleShadowBox(
    modifier: Modifier = Modifier,
    shape: Shape = Insets2.largePadding,
    backgroundColor: Color = AppColors.white,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    // Order matters here: both shadows come before clip(shape), so the clip only limits the
    // background, the click ripple and the content drawn after it. The click modifier is added
    // only when onClick is non-null, so a box without one takes no taps at all.
    Box(
        modifier = modifier
            .drawColoredShadow(borderRadius = 0.06f, blur = 16.dp)
            .drawColoredShadow(borderRadius = 0.1f, offsetY = 2.dp, blur = 4.dp)
            .clip(shape)
            .background(backgroundColor)
            .then(if (onClick != null) Modifier.clickableOnce(enabled = enabled, onClick = onClick) else Modifier),
        content = content,
    )
}
