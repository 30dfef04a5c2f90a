package home.withdrawal

import app.auth.state.Resource
import app.auth.state.containsAny
import app.model.LoginAuth
import app.model.PaymentHistory
import ui.core.MviState

data class WithdrawalState(
    val alreadyOpenedNotificationList: Boolean = false,
    val loginAuth: LoginAuth? = null,
    val paymentHistory: Resource<PaymentHistory> = Resource.Empty,
) : MviState {
    /**
     * False when payment history failed, or when a login exists but history is not yet
     * empty-compatible; otherwise true, including when loginAuth is null.
     */
    fun isReadyForWithdrawal(): Boolean {
        return when {
            paymentHistory is Resource.Failure -> false
            loginAuth != null && !Resource.Empty.containsAny(paymentHistory) -> false
            else -> true
        }
    }

    /**
     * The logged-in card's login, as the screen reads it.
     */
    val memberInfo: LoginAuth?
        get() = loginAuth

    /**
     * Whether the notice list was opened since the home was shown.
     */
    val isNotificationChecked: Boolean
        get() = alreadyOpenedNotificationList

    /**
     * Spelled out explicitly so the log text starts with "State(" rather than the class name.
     */
    override fun toString(): String =
        "State(alreadyOpenedNotificationList=$alreadyOpenedNotificationList, loginAuth=$loginAuth, paymentHistory=$paymentHistory)"
}
