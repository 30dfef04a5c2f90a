/*
 * Draws a circular progress gauge. A full track ring in GaugeTrackColor goes down first, then a
 * colorStart-to-colorEnd sweep-gradient arc over it, both with the same 4.3 dp round-capped
 * stroke. progress.value is used directly as the sweep in degrees, and it is read on each draw.
 */
package app.home.cards

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import app.ui.theme.GaugeTrackColor

class GaugeCanvas(
    val radius: Float,
    val colors: ProgressColorScheme,
    val progress: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // middle is half the dp value in pixels. For example, radius 100 at density 3 gives 150
        // px.
        val middle = with(canvas) { radius.dp.toPx() } / 2
        val brushStrokeWidth = with(canvas) { 4.3.dp.toPx() }
        val strokeProp = Stroke(width = brushStrokeWidth, cap = StrokeCap.Round)

        // The arguments are brush, radius, canvas centre, alpha 1f and the stroke style.
        canvas.drawCircle(
            SolidColor(GaugeTrackColor),
            middle,
            canvas.center,
            1f,
            strokeProp
        )

        val sweepAngle = progress.value
        val gradientBrush = Brush.sweepGradient(
            listOf(colors.colorStart, colors.colorEnd)
        )

        // Turned by -90 degrees so the arc starts at the top
        canvas.rotate(-90f, canvas.center) {
            // With no size given, the arc's oval fills the whole canvas, so it lines up with the
            // track only when the canvas is radius dp square. useCenter false leaves the arc open.
            drawArc(
                gradientBrush,
                0f,
                sweepAngle,
                false,
                style = strokeProp,
            )
        }
    }

}
