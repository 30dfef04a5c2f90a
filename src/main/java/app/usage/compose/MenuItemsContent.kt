/*
 * Fills a dropdown column with one clickable text row per string. Picking a row reports its string
 * and closes the menu.
 */
package app.usage.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme2.AppColors

@Composable
fun ColumnScope.MenuItemsContent(
    items: List<String>,
    onSelect: (String) -> Unit,
    expandedState: MutableState<Boolean>,
) {
    items.forEachIndexed { index, item ->
        if (index > 0) {
            Divider(color = AppColors.divider)
        }
        // Each row is tagged "menu 0", "menu 1" and so on by its position, so UI tests can find
        // it.
        DropdownMenuItem(
            onClick = { onSelect(item); expandedState.value = false },
            modifier = Modifier.testTag("menu $index")
        ) {
            Text(text = item)
        }
    }
}
