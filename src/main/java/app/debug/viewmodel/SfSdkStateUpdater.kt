/*
 * Replaces sfSdkState in the view model's state with each map it receives and leaves all other
 * fields unchanged.
 */
package app.debug.viewmodel

import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import kotlinx.coroutines.flow.update

class SfSdkStateUpdater(val viewModel: DebugViewModel) : suspend (Map<String, String?>) -> Unit {
    override suspend fun invoke(sfSdkMap: Map<String, String?>) {
        // update reapplies the copy if another writer changes the state at the same time, so that
        // writer's changes are not lost.
        viewModel.viewModelState.update {
            it.copy(sfSdkState = sfSdkMap)
        }
    }
}
