/*
 * Refreshes the switch from the subscription by renewing the plan and then emitting a state whose
 * isEnabledNormeVel comes from reducer.isSubscribed(). Afterwards it sends Dismiss when the user
 * is subscribed but local ABUSE_DETECTION notifications are off.
 */
package app.normevel.ui

import app.notification.NotificationType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun RequestPushNotification(
    service: NormeVelRenderer,
    state: NormeVelState,
    effects: Channel<NormeVelEffect>,
    collector: FlowCollector<NormeVelState>
) = with(receiver = service) {
    reducer.renewPlan()
    val real = reducer.isSubscribed()
    collector.emit(
        value = state.copy(
            isEnabledNormeVel = real
        )
    )
    val localPush = effectHandler.isNotificationEnabled(NotificationType.ABUSE_DETECTION)
    if (reducer.isSubscribed() && !localPush) {
        // Emit Effect:
        effects.send(
            element = NormeVelEffect.Dismiss
        )
    }
}
