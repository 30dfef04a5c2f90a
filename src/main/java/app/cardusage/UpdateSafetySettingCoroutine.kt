/*
 * Sends the state's card user list as a usage-restriction update through repository.cardUseCase.
 * It then emits a copy of the state whose updateSafetySettingStatus holds the returned result.
 */
package app.cardusage

import app.model.SettingsUpdate
import kotlinx.coroutines.flow.FlowCollector

class UpdateSafetySettingCoroutine(
    private val repository: SydeNixContentChangeProcessorImpl,
    private val state: State,
) {
    suspend operator fun invoke(collector: FlowCollector<State>) {
        val result = repository.cardUseCase.updateSafetySetting(
            SettingsUpdate.UsageRestriction(state.cardSelfUserList)
        )
        collector.emit(
            state.copy(
                updateSafetySettingStatus = result
            )
        )
    }
}
