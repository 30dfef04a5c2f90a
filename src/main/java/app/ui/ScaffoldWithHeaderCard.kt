/*
 * Wraps content in a rounded, coloured card and overrides the content colour and font scale its
 * children see.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * A card of [cornerRadius] dp corners in [backgroundColor], whose text is drawn in [contentColor]
 * at [fontScale] (the point card keeps its layout whatever the system font size).
 */
@Composable
fun ScaffoldWithHeader(
    cornerRadius: Int,
    backgroundColor: Color,
    contentColor: Color,
    fontScale: Float,
    content: @Composable () -> Unit,
) {
    // The new Density keeps the device's pixel density and replaces only fontScale, so dp sizes
    // stay the same while sp text scales by fontScale alone. With fontScale 1f, 14 sp always draws
    // as 14 dp.
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalDensity provides Density(LocalDensity.current.density, fontScale),
    ) {
        Box(modifier = Modifier.clip(RoundedCornerShape(cornerRadius.dp)).background(backgroundColor)) {
            content()
        }
    }
}
