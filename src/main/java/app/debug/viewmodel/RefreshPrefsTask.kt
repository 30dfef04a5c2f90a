/*
 * Streams label values from the view model's repository into the prefs field of its screen state.
 */
package app.debug.viewmodel

import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/** プリファレンスを読み込み、画面状態に反映する。 */
internal class RefreshPrefsTask(private val viewModel: DebugViewModel) {
    suspend fun execute() {
        // execute returns only when this flow completes, and each emission overwrites only prefs,
        // keeping other state fields.
        viewModel.repository.loadLabels().collectLatest { labels ->
            viewModel.viewModelState.update { it.copy(prefs = labels) }
        }
    }
}
