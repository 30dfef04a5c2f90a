/*
 * Adds a top gap to a lazy list, shortened by both insets and measured from 24.dp.
 */
package app.usage.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.ItemSpacer(
    startInset: Dp,
    endInset: Dp
) {
    // With a 0.dp start inset and a 4.dp end inset, the spacer is 20.dp tall.
    Spacer(Modifier.height(24.dp - startInset - endInset))
}
