/*
 * Sends the config given at construction to the repository's updateAccount and stores each config
 * it emits in screen state.
 */
package app.debug.viewmodel

import app.model.QaEnvironmentConfig
import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import kotlinx.coroutines.flow.update

/** QA 環境設定を更新し、結果を画面状態に反映する。 */
internal class UpdateQaConfigTask(
    private val viewModel: DebugViewModel,
    private val qaEnvironmentConfig: QaEnvironmentConfig,
) {
    suspend fun execute() {
        // State takes the emitted config rather than the argument, so the repository's result wins
        // if they differ.
        viewModel.repository.updateAccount(qaEnvironmentConfig).collect { config ->
            viewModel.viewModelState.update { it.copy(qaEnvironmentConfig = config) }
        }
    }
}
