/*
 * Paints a full-size, angled linear gradient behind its content by computing the gradient's end
 * points from the angle.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * Fills its area with a linear gradient through [colors] along [angle] degrees (0 runs left to
 * right, 90 top to bottom) and draws [content] on top.
 */
@Composable
fun GradientBackground(
    angle: Float,
    colors: List<Color>,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize().drawBehind {
            val radians = Math.toRadians(angle.toDouble())
            // Half the longer side, so the gradient line is as long as the longer side at any
            // angle. For example, angle 90 on a 400×200 area gives a direction of (0, 200), a
            // start of (200, -100) and an end of (200, 300), so the top and bottom quarters of the
            // colour run fall outside the area.
            val half = max(size.width, size.height) / 2f
            val direction = Offset(cos(radians).toFloat() * half, sin(radians).toFloat() * half)
            drawRect(Brush.linearGradient(colors, start = center - direction, end = center + direction))
        },
        content = content,
    )
}
