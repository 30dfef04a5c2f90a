/*
 * Debug screen that lists realm entries as label and value rows, taken from the debug view model
 * and refreshed once when first shown.
 */
package debug.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.lifecycle.viewModelScope
import app.debug.viewmodel.RefreshRealmTask
import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import kotlinx.coroutines.launch

@Composable
fun DebugRealmScreen(
    modifier: Modifier = Modifier,
    viewModel: DebugViewModel
) {
    // The Unit key runs this only on first composition, and launching in the view model scope
    // keeps the refresh running if the screen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.viewModelScope.launch { RefreshRealmTask(viewModel).execute() }
    }

    // collectAsState recomposes the list whenever the view model state changes.
    val state = viewModel.state.collectAsState().value
    val items = state.realm.toList()

    LazyColumn(
        modifier = modifier.fillMaxSize()
    ) {
        items(items.size) { index ->
            RealmListItem(items, index)
        }
    }
}
