package app.loan.home

import app.auth.state.Resource
import app.auth.state.containsAny
import app.model.LoginAuth
import app.model.PaymentHistory
import ui.core.MviState

data class LoanHomeState(
    val alreadyOpenedNotificationList: Boolean = false,
    val loginAuth: LoginAuth? = null,
    val paymentHistory: Resource<PaymentHistory> = Resource.Empty,
    val paymentHistorySession: Resource<Unit> = Resource.Success(Unit)
) : MviState {
    /**
     * False on any payment-history failure; otherwise true when logged out, or when history or
     * session is still Empty.
     */
    val isLoaded: Boolean
        get() = paymentHistory !is Resource.Failure && (loginAuth == null ||
            Resource.Empty.containsAny(paymentHistory, paymentHistorySession))
}
