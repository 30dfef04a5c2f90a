/*
 * The only action, which loads the notification settings.
 */
package notificationsetting

import ui.core.AuthStoreEvent

sealed class NotificationSettingAction: AuthStoreEvent {
    object LoadNotificationSettingAction: NotificationSettingAction()
}
