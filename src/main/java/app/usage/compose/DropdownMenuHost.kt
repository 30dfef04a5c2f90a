/*
 * Shows a dropdown menu whose visibility follows a shared Boolean state. Dismissing the menu and
 * picking an item both set that state back to false.
 */
package app.usage.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

@Composable
fun DropdownMenuHost(
    expandedState: MutableState<Boolean>,
    items: List<String>,
    onSelect: (String) -> Unit
) {
    DropdownMenu(
        expanded = expandedState.value,
        onDismissRequest = { expandedState.value = false },
        modifier = Modifier.wrapContentSize().background(AppColors.menuBackground),
        offset = DpOffset((-20).dp, 12.dp)
    ) {
        MenuItemsContent(items, onSelect, expandedState)
    }
}
