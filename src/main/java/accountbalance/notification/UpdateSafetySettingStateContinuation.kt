/*
 * Starts an update by incrementing the idling resource, then emitting one of two loading states.
 */
package accountbalance.notification

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<SafetySettingState>.updateSafetySettingState(
    processor: AccountBalanceNotificationProcessor,
    showLoading: Boolean,
    state: SafetySettingState
){
    processor.accountBalanceNotificationScreenIdlingResource.increment()
    // showLoading blanks the setting to Empty; otherwise it stays visible under a transparent
    // loading flag.
    when {
        showLoading -> emit(state.copy(safetySetting = Resource.Empty))
        else -> emit(state.copy(isTransparentLoading = true))
    }
}
