/*
 * Sealed events; ShowDialog pairs a ServiceError with the NotificationListAction it refers to.
 */
package app.notificationlist

import app.auth.state.ServiceError

sealed class NotificationListEvent {

    object Finished: NotificationListEvent()

    object Retried: NotificationListEvent()

    data class ShowDialog(val appError: ServiceError, val sourceEvent: NotificationListAction): NotificationListEvent()
}
