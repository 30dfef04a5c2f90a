/*
 * Handles a switch change by asking the reducer to set FRAUD_DETECTION push settings to the
 * requested value, then emitting a state with the returned Resource and with loading cleared.
 * isEnabledNormeVel is flipped only on Resource.Success2; any other result keeps the old value.
 */
package app.normevel.ui

import app.auth.state.Resource
import app.model.AlertType
import app.notification.NotificationType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun UpdatePushNotificationFlow(
    service: NormeVelRenderer,
    input: NormeVelEvent.UpdatePushNotification,
    state: NormeVelState,
    effects: Channel<NormeVelEffect>,
    collector: FlowCollector<NormeVelState>
) = with(receiver = service) {
    val dataFlow: Resource<Unit> = reducer.updatePushNotificationSettings(
        immediate = input.isEnabledNormeVel,
        alertType = AlertType.FRAUD_DETECTION
    )
    if (dataFlow !is Resource.Success2) {
        collector.emit(
            value = state.copy(
                isEnabledNormeVel = state.isEnabledNormeVel,
                updatePushNotificationSettingStatus = dataFlow,
                isTransparentLoading = false
            )
        )
    } else {
        collector.emit(
            value = state.copy(
                isEnabledNormeVel = !state.isEnabledNormeVel,
                updatePushNotificationSettingStatus = dataFlow,
                isTransparentLoading = false
            )
        )
        val localPush = effectHandler.isNotificationEnabled(NotificationType.ABUSE_DETECTION)
        // state still holds the value from before the update, so this is true only when the switch
        // went from off to on. For example, a false-to-true change with local ABUSE_DETECTION
        // notifications off sends Dismiss.
        if (!state.isEnabledNormeVel && !localPush) {
            effects.send(NormeVelEffect.Dismiss)
        }
    }
}
