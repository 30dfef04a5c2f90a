/*
 * Draws one debug-list row across the full, padded width, with a label on the left and its value
 * on the right.
 */
package debug.ui

import androidx.compose.material.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.IconSize

@Composable
fun RealmListItem(items: List<Pair<String, String?>>, index: Int) {
    // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
    val item = items[index]
    val label = item.first
    val value = item.second

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Both texts have weight 1f, so the label and the value each take half of the width left
        // after the 8dp spacer.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = IconSize.SIZE_14.createWithSize()
        )
        Spacer(modifier = Modifier.width(8.dp))
        // A null value is shown as the literal text null.
        Text(
            text = value ?: "null",
            modifier = Modifier.weight(1f),
            style = IconSize.SIZE_14.createWithDensity()
        )
    }
}
