package accountbalance.notification

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Empty marks loading, so no earlier value stays visible while updating.
 */
private suspend fun FlowCollector<SafetySettingState>.startUpdateSafetySetting(state: SafetySettingState) {
    emit(state.copy(safetySetting = Resource.Empty))
}
