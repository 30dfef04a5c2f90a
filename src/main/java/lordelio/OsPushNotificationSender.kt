package lordelio

import app.appbar.getPushNotificationEnabled
import app.notification.NotificationType
import bt.f_2

/**
 * Hides the dialog for the OS push notification when needed.
 *
 * ### Logic:
 * - Check if push notifications are enabled in the notification settings of the event.
 * - Check if the app-level notification feature is enabled.
 * - If push is enabled but the app-level feature is not → Emit [LordeLioAction.HideDialog].
 * - Otherwise → Nothing is emitted.
 */
internal suspend fun LordeLioProcessor.sendOsPushNotification(
    event: LordeLioEvent.ShowOsPushNotification,
    resultFlow: f_2<LordeLioAction>
) {
    // Check if the push notification setting is enabled
    val isNotificationEnabled =  event.notificationSettingList.getPushNotificationEnabled() == true

    // Read on every call rather than cached, so a change to the feature toggle applies to the next
    // event.
    val hasAppLevelNotificationsEnabled =
        featureToggles.isEnabled(NotificationType.OVERUSE_ALERT)

    // Both conditions must hold. A null push setting fails the true check, so nothing is emitted.
    if (isNotificationEnabled && !hasAppLevelNotificationsEnabled) {
        // Push is enabled but the app-level feature is off, so hide the dialog
        resultFlow.i(LordeLioAction.HideDialog)
    }
}
