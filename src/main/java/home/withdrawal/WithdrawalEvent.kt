package home.withdrawal

import ui.core.AuthStoreEvent

/**
 * User and lifecycle events the withdrawal store reacts to.
 */
sealed class WithdrawalEvent : AuthStoreEvent {
    object InitialLoad : WithdrawalEvent()
    object NotificationListOpened : WithdrawalEvent()
}
