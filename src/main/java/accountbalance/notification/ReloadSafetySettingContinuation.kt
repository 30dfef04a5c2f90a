/*
 * Reloads by emitting the state with safetySetting reset to Empty through EmitState, then chaining
 * the processor's fetchNotificationState.
 */
package accountbalance.notification

import app.auth.state.Resource
import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SafetySettingState>.reloadSafetySetting(
    state: SafetySettingState,
    processor: AccountBalanceNotificationProcessor
) {
    EmitState.of(this, state.copy(safetySetting = Resource.Empty), true)
        .then(processor::fetchNotificationState)
}
