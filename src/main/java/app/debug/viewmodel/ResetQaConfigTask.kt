/*
 * Streams profile results from the view model's repository into the screen state's
 * qaEnvironmentConfig field.
 */
package app.debug.viewmodel

import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import kotlinx.coroutines.flow.update

/** QA 環境設定をリセットし、結果を画面状態に反映する。 */
internal class ResetQaConfigTask(private val viewModel: DebugViewModel) {
    suspend fun execute() {
        // The last value emitted before the flow completes is what remains in state.
        viewModel.repository.fetchProfile().collect { config ->
            viewModel.viewModelState.update { it.copy(qaEnvironmentConfig = config) }
        }
    }
}
