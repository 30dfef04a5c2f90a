/*
 * Streams header values from the view model's repository into the memory field of its screen
 * state.
 */
package app.debug.viewmodel

import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/** メモリ情報を読み込み、画面状態に反映する。 */
internal class RefreshMemoryTask(private val viewModel: DebugViewModel) {
    suspend fun execute() {
        // execute returns only when this flow completes, and each emission overwrites only memory,
        // keeping other state fields.
        viewModel.repository.loadHeaders().collectLatest { headers ->
            viewModel.viewModelState.update { it.copy(memory = headers) }
        }
    }
}
