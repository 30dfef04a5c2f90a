/*
 * Draws a small filled dot in colorStart at the top of a circle whose radius is half the given dp
 * value. The dot's diameter equals the 4.3 dp gauge stroke width.
 */
package app.home.cards

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp

class TrailDotCanvas(
    val radius: Float,
    val colors: ProgressColorScheme
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // middle is both the circle's pixel radius and its centre coordinate on each axis.
        val middle = with(canvas) { radius.dp.toPx() } / 2
        val brushStrokeWidth = with(canvas) { 4.3.dp.toPx() }
        // Turned by -90 degrees so the dot sits at the top of the circle
        canvas.rotate(-90f, canvas.center) {
            // Before rotation, Offset(2 * middle, middle) is the rightmost point of that circle.
            // Turning it -90° about the canvas centre moves it to the top. For example, on a 100
            // px canvas the point (100, 50) ends at (50, 0).
            drawCircle(
                colors.colorStart,
                brushStrokeWidth / 2,
                Offset(2 * middle, middle)
            )
        }
    }

}
