/*
 * Binds the generic EffectProcessor to this screen's state, event and action types.
 */
package app.notificationlist

import ui.core.EffectProcessor

interface NotificationListProcessor : EffectProcessor<NotificationListState, NotificationListEvent, NotificationListAction>
