/*
 * Draws one key/value preference row with a divider below it. The layout matches DebugPrefItem,
 * but this row has no test tag.
 */
package debug.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.IconSize

class PrefItemRow(val items: List<Pair<String, String?>>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie inside items, or the lookup throws IndexOutOfBoundsException.
        val item = items[index]
        val key = item.first
        val value = item.second
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                // Both texts use weight 1f and split the row width evenly around the 8 dp spacer.
                Text(
                    text = key,
                    modifier = Modifier.weight(1f),
                    style = IconSize.SIZE_14.primaryStyle()
                )
                Spacer(modifier = Modifier.width(8.dp))
                // A null value is shown as the literal text "null", the same as a stored string
                // "null".
                Text(
                    text = value ?: "null",
                    modifier = Modifier.weight(1f),
                    style = IconSize.SIZE_14.secondaryStyle()
                )
            }
            Divider()
        }
    }
}
