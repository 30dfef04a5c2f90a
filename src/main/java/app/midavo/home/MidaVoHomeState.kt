/*
 * Home screen state: login info plus three loadable resources, with checks combining them into
 * error and readiness answers. Both histories start Empty, while the web view session starts as
 * Success2(Unit).
 */
package app.midavo.home

import app.auth.state.Resource
import app.auth.state.containsAny
import app.model.DebitOverdraftHistory
import app.model.DebitPaymentHistory
import app.model.LoginAuth

data class MidaVoHomeState(
    val alreadyOpenedNotificationList: Boolean = false,
    val loginAuth: LoginAuth? = null,
    val paymentHistory: Resource<DebitPaymentHistory> = Resource.Empty,
    val overdraftHistory: Resource<DebitOverdraftHistory> = Resource.Empty,
    val webViewMainSession: Resource<Unit> = Resource.Success2(Unit),
) : ui.core.MviState {

    /**
     * Only a failure in either history counts; a failed web view session does not.
     */
    fun hasLoadError(): Boolean = paymentHistory is Resource.Failure || overdraftHistory is Resource.Failure

    /**
     * A load error always wins: with paymentHistory a Failure this is false even if loginAuth is
     * null; without failures, a null loginAuth gives true.
     */
    fun isContentReady(): Boolean = !hasLoadError() && (
        loginAuth == null ||
            containsAny(
                Resource.Empty,
                paymentHistory,
                overdraftHistory,
                webViewMainSession,
            )
        )

    override fun toString(): String =
        "State(alreadyOpenedNotificationList=$alreadyOpenedNotificationList, loginAuth=$loginAuth, " +
            "paymentHistory=$paymentHistory, overdraftHistory=$overdraftHistory, " +
            "webViewMainSession=$webViewMainSession)"
}
