/*
 * Home screen events; a payment list click carries the clicked month as an Int index.
 */
package app.loan.home

import ui.core.AuthStoreEvent

sealed class LoanHomeEvent : AuthStoreEvent {
    object Initialize : LoanHomeEvent()
    object RetryLoad : LoanHomeEvent()
    object NotificationIconClick : LoanHomeEvent()
    data class PaymentListItemClick(val monthIndex: Int) : LoanHomeEvent()
}
