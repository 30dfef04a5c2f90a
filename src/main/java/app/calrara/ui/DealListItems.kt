/*
 * Renders one row of a lazy deal list. It looks up the deal at the given index and draws its card
 * with the click callback. It adds a 4dp gap below every row except the last.
 */
package app.calrara.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.DealData2

private class DealListItems(
    private val deals: List<DealData2>,
    private val itemContent: (CalraRaEvent) -> Unit,
    private val changedBits: Int,
    private val dealKeys: List<Any>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An index outside deals throws here.
        val deal = deals[index]
        Column(
            modifier = Modifier,
        ) {
            CalraRaCard(
                deal = deal,
                onItemClick = itemContent,
            )
            // The last row is judged by dealKeys, not deals, so the two lists must line up index
            // for index.
            if (dealKeys.lastIndex != index) {
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}
