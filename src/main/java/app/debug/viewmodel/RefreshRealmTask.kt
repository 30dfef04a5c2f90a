/*
 * Streams settings from the view model's repository into the realm field of its screen state.
 */
package app.debug.viewmodel

import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/** Realm の内容を読み込み、画面状態に反映する。 */
internal class RefreshRealmTask(private val viewModel: DebugViewModel) {
    suspend fun execute() {
        // execute returns only when this flow completes, and each emission overwrites only realm,
        // keeping other state fields.
        viewModel.repository.fetchSettings().collectLatest { settings ->
            viewModel.viewModelState.update { it.copy(realm = settings) }
        }
    }
}
