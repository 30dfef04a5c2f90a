/*
 * Store contract over notification-list state, events and actions, with action dispatch.
 */
package app.notificationlist

import ui.core.StateStore

interface NotificationListStore : StateStore<NotificationListState, NotificationListEvent, NotificationListAction> {
    fun dispatch(action: NotificationListAction)
}
