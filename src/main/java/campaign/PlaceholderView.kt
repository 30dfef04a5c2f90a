/*
 * A full-width Spacer whose height is the Int argument in dp, so 16 gives 16.dp. The caller's
 * modifier is applied before the width and height.
 */
package campaign

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Empty space of [height] dp that holds the place of a section with nothing to show. */
@Composable
fun PlaceholderView(modifier: Modifier = Modifier, height: Int) {
    Spacer(modifier = modifier.fillMaxWidth().height(height.dp))
}
