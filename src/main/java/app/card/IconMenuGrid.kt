/*
 * Lays out menu icons in a single row, sizing each item so that exactly four items and three 8dp
 * gaps would fill the available width. Items appear in list order, and each one gets a test tag
 * built from its index.
 */
package app.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.ui.HorizontalSpacer
import app.ui.CommonMenuItemContent
import app.ui.ServiceMenuItem

@Composable
fun ShowMenuItems(
    modifier: Modifier = Modifier,
    menuItems: MutableList<CommonMenuItemContent>
) {
    val itemSpacing: Dp = 8.dp
    BoxWithConstraints(
        modifier = modifier
    ) {
        // For example, a maxWidth of 360dp gives (360 − 3×8) / 4 = 84dp per item.
        val totalWidth: Dp = this.maxWidth
        // Four items per row, separated by three gaps
        val width: Dp = (totalWidth - 3 * itemSpacing) / 4
        // The row does not wrap. With fewer than four items, Arrangement.Start leaves the unused
        // width at the end.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            menuItems.forEachIndexed { index, menu ->
                if (index != 0) {
                    HorizontalSpacer(modifier = Modifier, width = itemSpacing)
                }
                ServiceMenuItem(
                    modifier = Modifier.testTag(tag = "service_menu_item_$index"),
                    title = menu.title,
                    imageVector = menu.imageVector,
                    itemWidth = width,
                    onTapped = menu.onTapped
                )
            }
        }
    }
}
