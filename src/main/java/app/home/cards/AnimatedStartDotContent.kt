/*
 * Draws the start dot in an animated-visibility scope. It uses a Canvas whose draw lambda is a
 * StartDotCanvas, built again only when radius or colors change.
 */
package app.home.cards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun AnimatedVisibilityScope.AnimatedStartDotContent(
    radius: Dp,
    colors: ProgressColorScheme

) {
    // radius.value hands over the bare dp number, and StartDotCanvas turns it back into pixels.
    val onDraw = remember(radius, colors) { StartDotCanvas(radius.value, colors) }
    Canvas(
        modifier = Modifier,
        onDraw = onDraw,

        )
}
