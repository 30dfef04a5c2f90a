/*
 * Streams user results from the view model's repository into the screen state's
 * qaEnvironmentConfig field.
 */
package app.debug.viewmodel

import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import kotlinx.coroutines.flow.update

/** QA 環境設定を読み込み、画面状態に反映する。 */
internal class RefreshQaConfigTask(private val viewModel: DebugViewModel) {
    suspend fun execute() {
        // Plain collect handles every emission in turn, and execute suspends until the flow ends.
        viewModel.repository.fetchUser().collect { qaConfig ->
            viewModel.viewModelState.update { it.copy(qaEnvironmentConfig = qaConfig) }
        }
    }
}
