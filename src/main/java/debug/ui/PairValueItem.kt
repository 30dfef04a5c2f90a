/*
 * Draws a single padded text row for the pair at a fixed index in a list of String pairs.
 */
package debug.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.Function3
import app.theme2.IconSize

/**
 * The index is fixed at construction, so each instance always shows the same pair.
 */
class PairValueItem(
    private val items: List<Pair<String, String>>,
    private val index: Int
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            // Only the pair's second element is shown; the first is not displayed, and no divider
            // follows.
            Text(
                items[index].second,
                style = IconSize.SIZE_14.createWithSize(),
                modifier = Modifier.weight(1f)
            )
        }
    }
}
