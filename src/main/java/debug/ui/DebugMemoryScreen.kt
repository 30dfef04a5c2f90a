/*
 * Shows the DebugViewModel's memory entries as a lazy list. On first composition a
 * RefreshMemoryTask is launched in the view model's scope, and the screen reads state through
 * collectAsState so it recomposes whenever the state flow emits.
 */
package debug.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyColumn
import androidx.lifecycle.viewModelScope
import app.debug.viewmodel.RefreshMemoryTask
import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import kotlinx.coroutines.launch

@Composable
fun DebugMemoryScreen(
    modifier: Modifier = Modifier,
    viewModel: DebugViewModel,
) {
    // Keyed on Unit, so the refresh starts once when the screen enters composition, not on each
    // recomposition; because it runs in viewModelScope, it keeps going even if the screen leaves
    // composition.
    LaunchedEffect(Unit) {
        viewModel.viewModelScope.launch { RefreshMemoryTask(viewModel).execute() }
    }
    val state = viewModel.state.collectAsState().value

    LazyColumn(
        modifier = modifier
            .fillMaxSize(),
    ) {
        // The memory state is read once per composition of the list; each row draws its own
        // entry.
        state.memory.toList().let { items ->
            items(items.size) {
                // PrefItemRow(items) returns a function that is applied to the item scope and the
                // row index, so every row gets the whole list plus its own position.
                PrefItemRow(items)(this, it)
            }
        }
    }
}
