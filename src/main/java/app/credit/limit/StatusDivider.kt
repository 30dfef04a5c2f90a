/*
 * Draws a small vertical divider from two stacked 4×6 dp bars, 4×12 dp in all, each filled with
 * its own left-to-right gradient. The top bar rounds only its upper corners and the bottom bar
 * only its lower ones, so together they read as one pill with a color break at the middle. The
 * caller's modifier applies only to the outer column.
 */
package app.credit.limit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.theme2.BlueHighlight
import app.theme2.FrostWhite
import app.theme2.Midnight
import app.theme2.Periwinkle

@Composable
fun StatusDivider(modifier: Modifier = Modifier) {
    // In each bar, clip comes before background so the gradient is painted inside the rounded
    // shape; swapping them would leave square corners.
    Column(modifier = modifier) {
        // Upper half: rounded on top
        Box(
            modifier = Modifier
                .width(4.dp)
                .height(6.dp)
                .clip(RoundedCornerShape(topStart = 1.dp, topEnd = 1.dp))
                .background(brush = Brush.horizontalGradient(colors = listOf(FrostWhite, Midnight)))
        )
        // Lower half: rounded at the bottom
        Box(
            modifier = Modifier
                .width(4.dp)
                .height(6.dp)
                .clip(RoundedCornerShape(bottomEnd = 1.dp, bottomStart = 1.dp))
                .background(brush = Brush.horizontalGradient(colors = listOf(Periwinkle, BlueHighlight)))
        )
    }
}
