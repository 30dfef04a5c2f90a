/*
 * Emits a loading state that resets the status to Resource.Empty, clearing any earlier result, and
 * sets isTransparentLoading to true.
 */
package app.normevel.ui

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun UpdatePushNotificationState(
    state: NormeVelState,
    collector: FlowCollector<NormeVelState>
) {
    collector.emit(
        value = state.copy(
            updatePushNotificationSettingStatus = Resource.Empty,
            isTransparentLoading = true
        )
    )
}
