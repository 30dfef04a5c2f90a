package lordelio

import app.appbar.getPushNotificationEnabled
import app.notification.NotificationType
import kotlinx.coroutines.channels.Channel

/**
 * Hides the dialog for the OS push notification when needed.
 *
 * ### Logic:
 * - Check if push notifications are enabled in the notification settings of the event.
 * - Check if the app-level notification feature is enabled.
 * - If push is enabled but the app-level feature is not → Emit [LordeLioAction.HideDialog].
 * - Otherwise → Nothing is emitted.
 */
internal suspend fun LordeLioProcessor2.sendOsPushNotification(
    event: LordeLioEvent.ShowOsPushNotification,
    resultFlow: Channel<LordeLioAction>
) {
    // Check if the push notification setting is enabled
    val isNotificationEnabled =  getPushNotificationEnabled(event.notificationSettingList) == true

    // Read on every call rather than cached, so a change to the feature toggle applies to the next
    // event.
    val hasAppLevelNotificationsEnabled =
        featureToggles.isNotificationEnabled(NotificationType.OVERUSE_ALERT)

    // Both conditions must hold. A null push setting fails the true check, so nothing is emitted.
    if (isNotificationEnabled && !hasAppLevelNotificationsEnabled) {
        // Push is enabled but the app-level feature is off, so hide the dialog
        resultFlow.send(LordeLioAction.HideDialog)
    }
}
