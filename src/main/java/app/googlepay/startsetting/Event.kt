/*
 * Sealed set of inputs to this flow, each an AuthStoreEvent; data-class events carry results such
 * as wallet ids, card activation status, token ids or a ServiceError.
 */
package app.googlepay.startsetting

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.CardActivationStatus
import app.model.GooglePayTokenId
import ui.core.AuthStoreEvent

sealed class Event : AuthStoreEvent {
    object OnStart : Event()
    data class OnReceiveWalletId(val activeWalletId: String) : Event()
    data class OnReceiveWalletStatus(
        val walletStatus: CardActivationStatus,
        val tokenId: Resource<GooglePayTokenId>
    ) : Event()

    data class OnReceiveTokenStatus(val walletStatus: CardActivationStatus, val tokenID: String) :
        Event()

    /**
     * tokenID is nullable, like OpenGPayResultScreen's, so a result can arrive without a token.
     */
    data class OnReceivePushTokenize(val isProvisionSuccess: Boolean, val tokenID: String?) :
        Event()

    data class OnReceiveError(val walletStatus: CardActivationStatus, val appError: ServiceError) :
        Event()

    data class OpenGooglePayAppButtonTapped(val isGooglePayAppInstalled: Boolean) : Event()
    data class OpenAppButtonTapped(val isGooglePayAppInstalled: Boolean) : Event()
    /**
     * OnCancel is the event ActiveWalletIdFailedHandler receives and passes back inside
     * ShowErrorDialog.
     */
    object OnCancel : Event()
    object OnRetry : Event()
    data class MainCardSetResult(val isMainCaredSetSuccess: Boolean) : Event()
}
