/*
 * Effect processor contract for notification settings, with untyped events.
 */
package notificationsetting

import ui.core.EffectProcessor

interface NotificationSettingEffectProcessor: EffectProcessor<State, Any, NotificationSettingAction>
