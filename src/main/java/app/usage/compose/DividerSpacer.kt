/*
 * Draws a gap in a lazy list that is shortened by the spacing the list already inserts beside it.
 */
package app.usage.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun LazyItemScope.DividerSpacer(
    totalHeight: Dp,
    usedHeight: Dp
) {
    // With 40.dp total and 4.dp used, the spacer is 36.dp tall.
    Spacer(Modifier.height(totalHeight - usedHeight))
}
