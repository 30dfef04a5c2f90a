/*
 * Keeps sfSdkState in step with the repository's settings flow by handing each emitted map to
 * SfSdkStateUpdater.
 */
package app.debug.viewmodel

import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// 内部SFSDKの情報を収集します
class SfSdkStateCollector(
    val viewModel: DebugViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished update when a newer map arrives, and this call
        // suspends until the flow completes or the coroutine is cancelled.
        viewModel.repository.fetchSettings().collectLatest(
            SfSdkStateUpdater(viewModel)
        )
    }
}
