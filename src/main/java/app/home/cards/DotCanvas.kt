/*
 * Draws one filled circle in DotColor at the centre of the draw area.
 */
package app.home.cards

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.ui.theme.DotColor

class DotCanvas(
    val radius: Float,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {

        // The pixel radius is half the dp value. For example, 20 at density 2 gives 20 px.
        val middle = with(canvas) { radius.dp.toPx() } / 2
        canvas.drawCircle(
            DotColor,
            middle
        )
    }

}
