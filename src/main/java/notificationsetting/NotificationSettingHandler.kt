/*
 * View model contract: holds State, accepts NotificationSettingAction, untyped events.
 */
package notificationsetting

import ui.core.StateStore

interface NotificationSettingViewModel: StateStore<State, Any, NotificationSettingAction>
