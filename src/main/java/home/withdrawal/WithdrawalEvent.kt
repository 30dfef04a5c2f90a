package home.withdrawal

import ui.core.AuthStoreEvent

/**
 * User and lifecycle events the withdrawal store reacts to.
 */
sealed class WithdrawalEvent : AuthStoreEvent {
    object InitialLoad : WithdrawalEvent()
    object NotificationListOpened : WithdrawalEvent()

    // The screen's names for the same events.
    typealias Load = InitialLoad
    typealias NotificationIconClicked = NotificationListOpened
}
