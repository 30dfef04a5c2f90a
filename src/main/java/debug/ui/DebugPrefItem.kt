/*
 * Draws one key/value preference entry as a lazy list item: a row with the key and the value, then
 * a divider. The row carries a test tag so UI tests can find a specific pair.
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme2.IconSize

class DebugPrefItem(val items: List<Pair<String, String?>>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie inside items, or the lookup throws IndexOutOfBoundsException.
        val item = items[index]
        val key = item.first
        val value = item.second
        // With key "env" and a null value, the string concatenation in the tag gives "env_null",
        // which matches the text the value column shows.
        Column(modifier = Modifier.fillMaxWidth()) {
            // Row is tagged with "<key>_<value>" for UI tests
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp).testTag(key + "_" + value)) {
                // Both texts use weight 1f, so each takes half the width left after the 8 dp
                // spacer.
                Text(
                    text = key,
                    modifier = Modifier.weight(1f),
                    style = IconSize.SIZE_14.primaryStyle()
                )
                Spacer(modifier = Modifier.width(8.dp))
                // A null value is drawn as the literal text "null", so it looks the same as a
                // stored string "null".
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
