package app.normevel.ui

import app.notification.NotificationType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun RequestPushNotification(
    service: NormeVelSettingsProcessor,
    state: State,
    effects: Channel<NormeVelEffect>,
    collector: FlowCollector<State>
) = with(receiver = service) {
    // The plan is renewed before reading, so IsSubscribed sees fresh data.
    reducer.RenewPlan()
    val real = reducer.IsSubscribed()
    collector.emit(
        value = state.copy(
            isEnabledNormeVel = real
        )
    )
    val localPush = effectHandler.OsNotificationEnabled(NotificationType.ABUSE_DETECTION)
    // Dismiss is sent only when subscribed but OS notifications for this type are off.
    if (reducer.IsSubscribed() && !localPush) {
        // Emit Effect:
        effects.send(
            element = NormeVelEffect.Dismiss
        )
    }
}
