/*
 * Draws a full-width horizontal bar of a chosen thickness and color, or nothing when hidden.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

/**
 * size becomes the height in dp, so the default 1f gives a 1.dp line. The caller's modifier is
 * applied before the height.
 */
@Composable
fun StatusIndicator(
    modifier: Modifier = Modifier,
    size: Float = 1f,
    color: Color = AppColors.mistGray,
    visible: Boolean = true
) {
    // When hidden, no Spacer is emitted, so the bar takes no layout space.
    if (visible) {
        Spacer(
            modifier = modifier
                .height(size.dp)
                .fillMaxWidth()
                .background(color)
        )
    }
}
