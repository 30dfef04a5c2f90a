/*
 * Adds one lazy-list row per overdraft entry and passes the click callback to each row. A 4 dp
 * divider separates rows, with none after the final row.
 */
package debit.usage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.DebitOverdraftDetail
import components.ListDivider

internal fun LazyListScope.GarneRexOverdraftItems(
    historyItems: List<DebitOverdraftDetail>,
    onItemClick: (Int) -> Unit
) {
    items(historyItems.size) { index ->
        DebitOverdraftListItem(
            debitOverdraftDetailMenu = historyItems[index],
            onTap = onItemClick
        )
        if (index != historyItems.lastIndex) ListDivider(Modifier, 4.dp)
    }
}
