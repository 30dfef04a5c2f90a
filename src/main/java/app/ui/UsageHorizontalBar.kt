/*
 * Draws a usage bar: a snow-coloured track across the full available width, with a gradient bar on
 * top sized by the used/total share. Nothing is drawn unless both values are non-null.
 * BoxWithConstraints supplies maxWidth for both widths, the caller's modifier applies to both
 * boxes, and the computed ratio goes into a test tag.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

@Composable
fun UsageHorizontalBar(
    modifier: Modifier = Modifier,
    total: Long?,
    used: Long?,
    fullWidth: Boolean = false,
    height: Dp = 18.dp,
    shape: Shape = RoundedCornerShape(10.dp),
    colors: List<Color> = listOf(AppColors.slate, AppColors.ocean),
    isSmall: Boolean = false
) {
    if (total != null && used != null) {
        BoxWithConstraints(modifier = Modifier.testTag("usage_home_available_usage_area_horizontal_bar")) {
            // A zero total (which would divide by zero) or a non-positive used value gives an
            // empty bar. Any other small share is raised to a visible minimum of 4% when isSmall
            // and 8% otherwise. For example, used 1 of 100 gives 0.01, shown as 0.08.
            val ratio = if (total == 0L || used <= 0L) {
                0f
            } else {
                val raw = used.toFloat() / total.toFloat()
                val minBarRatio = if (isSmall) 0.04f else 0.08f
                if (raw < minBarRatio) minBarRatio else raw
            }
            // For example, 200.dp times 0.25 gives 50.dp. When fullWidth is set, this width is
            // ignored and the bar fills maxWidth.
            val usedWidth = maxWidth * ratio
            // Background
            Box(
                modifier = modifier
                    .width(maxWidth)
                    .height(height)
                    .clip(shape)
                    .background(color = AppColors.snow)
            )
            // Foreground
            Box(
                modifier = modifier
                    .width(if (fullWidth) maxWidth else usedWidth)
                    .height(height)
                    .clip(shape)
                    .background(
                        brush = androidx.compose.ui.graphics.Brush.horizontalGradient(
                            colors = colors
                        )
                    )
                    .testTag("horizontal_bar_chart_ratio:$ratio")
            )
        }
    }
}
