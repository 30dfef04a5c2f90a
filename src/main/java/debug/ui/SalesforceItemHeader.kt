/*
 * Draws the sticky header for one list entry. It looks up the entry's key among the SalesforceItem
 * labels and shows that item's display text, or the raw key when no label matches, in the same
 * style as the other section headers.
 */
package debug.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.ui.core.debug.composable.SalesforceItem

@Composable
fun SalesforceItemHeader(items: List<Pair<String, String?>>, index: Int) {
    // The index must be valid for items; only the key of the pair is used here.
    val value = items[index].first
    // Starting from the raw key means keys with no matching item still get a readable header.
    var text = value
    // A key matching a known item's label is shown by that item's display text
    for (item in SalesforceItem.entries) {
        if (item.label == value) {
            text = item.display
            // Stops at the first matching label, so if two items shared a label the earlier
            // entry's display text wins.
            break
        }
    }
    Row(Modifier.fillMaxWidth().background(AppColors.headerBackground)) {
        Text(
            text,
            modifier = Modifier.padding(16.dp),
            style = IconSize.SIZE_16.createWithSize(color = AppColors.forest),
        )
    }
}
