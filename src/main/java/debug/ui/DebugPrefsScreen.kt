/*
 * Shows the view model's preference map as a scrolling list. The screen asks the view model to
 * load the preferences once, when it first enters composition. It recomposes whenever uiState
 * emits a new state.
 */
package debug.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import jp.co.jaldevik.my.ui.core.debug.DebugViewModel

@Composable
fun DebugPrefsScreen(modifier: Modifier = Modifier, viewModel: DebugViewModel) {
    LaunchedEffect(Unit) {
        viewModel.loadPrefs()
    }
    val state = viewModel.uiState.collectAsState().value
    val prefMap = state.prefs
    LazyColumn(modifier = modifier.fillMaxSize().testTag("debug_prefs_screen")) {
        // The map is turned into a list of pairs, in the map's iteration order, and the entry at
        // idx is drawn by DebugPrefItem.
        val list = prefMap.toList()
        items(list.size) { idx -> DebugPrefItem(list)(this, idx) }
    }
}
