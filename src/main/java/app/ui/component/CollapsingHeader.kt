/*
 * Stacks a leading slot, a gap and a fading content slot in one full-width column on a single
 * background.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The header of a collapsing list screen: [leading] over a gap of [height], then [content] drawn
 * at [alpha] (it fades while the header collapses), all on [backgroundColor].
 */
@Composable
fun CollapsingHeader(
    modifier: Modifier = Modifier,
    leading: @Composable () -> Unit,
    height: Dp,
    backgroundColor: Color,
    alpha: Float,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth().background(backgroundColor)) {
        leading()
        // The gap sits outside the faded box, so only the content changes opacity. Alpha 1 draws
        // it fully, and 0 hides it while it still takes up its space.
        Spacer(modifier = Modifier.height(height))
        Box(modifier = Modifier.alpha(alpha)) {
            content()
        }
    }
}
