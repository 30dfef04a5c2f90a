/*
 * Draws one key/value entry, picked by index from a list of pairs, as a padded row followed by a
 * divider.
 */
package debug.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.IconSize

@Composable
fun DebugInfoRow(rows: List<Pair<String, String?>>, index: Int) {
    // The index must be a valid position in rows; an out-of-range index throws before anything is
    // drawn.
    val (key, value) = rows[index]
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            val style = IconSize.SIZE_14.createWithSize()
            // Key and value both take weight 1f, so they split the width left after the 8dp spacer
            // equally, and long text wraps within its half.
            Text(key, Modifier.weight(1f), style = style)
            Spacer(Modifier.width(8.dp))
            val style2 = IconSize.SIZE_14.toTextStyle()
            // A null value is shown as the literal text "null", so a missing value still takes up
            // a visible row.
            Text(value ?: "null", Modifier.weight(1f), style = style2)
        }
        Divider()
    }
}
