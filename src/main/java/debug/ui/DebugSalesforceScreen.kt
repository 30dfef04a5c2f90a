/*
 * Starts a Salesforce info load when the screen enters composition, then draws the view model's
 * state as a list. Each entry is shown as a sticky header with its key-value row beneath it,
 * ordered by key.
 */
package debug.ui

import android.annotation.TargetApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import jp.co.jaldevik.my.ui.core.debug.DebugViewModel

@TargetApi(31)
@Composable
fun DebugSalesforceScreen(modifier: Modifier = Modifier, viewModel: DebugViewModel) {
    // The Unit key never changes, so recomposition does not repeat the load; it runs again only if
    // the screen leaves composition and returns.
    LaunchedEffect(Unit) {
        viewModel.loadSalesforceInfo()
    }
    DebugSalesforceList(viewModel)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun DebugSalesforceList(viewModel: DebugViewModel) {
    // Reading through collectAsState means each new state recomposes this list and rebuilds the
    // sorted entries.
    val state = viewModel.state.collectAsState().value
    LazyColumn(Modifier.fillMaxSize()) {
        // Sorting on the key fixes the order regardless of the source's order, e.g. keys "b", "a"
        // show as a then b.
        val list = state.sfSdkState.toList().sortedBy { it.first }
        // Each entry gets its own sticky header followed by its row, so the header stays pinned
        // while that row scrolls.
        for (i in list.indices) {
            stickyHeader {
                SalesforceItemHeader(list, i)
            }
            item {
                DebugInfoRow(list, i)
            }
        }
    }
}
