/*
 * Draws one lazy-list row from a list of String-to-Int pairs: the label on the left and the count,
 * formatted by formatCount, on the right, with a divider under the row.
 */
package debug.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.Function4
import app.theme2.IconSize
import app.auth.state.formatCount

class PairLabelItem(
    private val items: List<Pair<String, Int>>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, key: Int) {
        // The key is used as a list index, so it must be within items.
        val item = items[key]
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            // The weights give label and count equal shares of the width left after the 8dp
            // spacer.
            Text(
                item.first,
                style = IconSize.SIZE_14.createWithSize(),
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                item.second.formatCount(),
                style = IconSize.SIZE_14.createWithDensity(),
                modifier = Modifier.weight(1f)
            )

        }
        // Placed after the Row, so the divider draws under the row.
        Divider()
    }
}
