/*
 * Holds the loan home screen state, with derived loading flags computed on each read from the
 * payment history, its session and the login result.
 */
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
     * Always false when paymentHistory is a Failure; otherwise true if loginAuth is null, else
     * decided by the containsAny check against Empty.
     */
    val isLoaded: Boolean
        get() = paymentHistory !is Resource.Failure && (loginAuth == null ||
            Resource.Empty.containsAny(paymentHistory, paymentHistorySession))

    /**
     * [isLoaded] as the screen reads it.
     */
    @JvmName("isLoadedNow")
    fun isLoaded(): Boolean = isLoaded

    /**
     * True while the payment list has not arrived yet.
     */
    val isLoading: Boolean
        get() = paymentHistory is Resource.Empty
}
