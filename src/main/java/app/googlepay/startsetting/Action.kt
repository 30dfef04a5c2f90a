/*
 * Sealed set of actions this flow can request, each subclass carrying the data its step needs.
 */
package app.googlepay.startsetting

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.GooglePayRegistrationInfo
import app.model.GooglePayTokenId

sealed class Action {
    data class GetActiveWalletId(val tokenID: Resource<GooglePayTokenId>) : Action()
    data class GetTokenStatus(val tokenId: String) : Action()
    data class PushTokenize(val gPayRegistrationInfo: GooglePayRegistrationInfo) : Action()
    object Initialize : Action()
    object Cancel : Action()
    object Retry : Action()
    data class OpenGPayResultScreen(val isProvisionSuccess: Boolean, val tokenID: String?) :
        Action()

    /**
     * ShowErrorDialog keeps the event that caused it; ActiveWalletIdFailedHandler sends one with
     * SessionState.Expired, OnCancel and isReload false.
     */
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: Event,
        val isReload: Boolean
    ) : Action()
}
