/*
 * Draws a dashed vertical line down the centre of the modifier's bounds. By default the brush is a
 * flat two-stop gradient of the theme divider colour.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

@Composable
fun DashedDivider(
    modifier: Modifier,
    color: Brush = Brush.linearGradient(listOf(AppColors.divider, AppColors.divider)),
    dashLength: Dp = 1.dp,
    gapLength: Dp = 3.dp
) {
    // Each off segment is this sum, not gapLength alone: with the defaults, each cycle is 1dp on
    // and 4dp off.
    val interval = gapLength + dashLength
    // The phase equals one full cycle (5dp with the defaults), so the dashes start where they
    // would at phase zero.
    Canvas(modifier = modifier) {
        // Vertical dashed line through the horizontal centre
        drawLine(
            brush = color,
            start = center.copy(y = 0f),
            end = center.copy(y = size.height),
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(
                    dashLength.toPx(),
                    interval.toPx()
                ),
                dashLength.toPx() + interval.toPx()
            )
        )
    }
}
