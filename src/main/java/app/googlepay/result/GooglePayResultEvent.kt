/*
 * Closed set of events the Google Pay result store receives: a screen load with its provisioning
 * outcome and token id, a token status or error paired with a wallet status, an open-app tap
 * noting whether Google Pay is installed, and a main-card-setting result code.
 */
package app.googlepay.result

import app.auth.state.ServiceError
import app.model.CardActivationStatus
import ui.core.AuthStoreEvent

sealed class GooglePayResultEvent : AuthStoreEvent {
    data class LoadScreenEvent(
        val isPushProvisioningSuccess: Boolean,
        val tokenId: String
    ) : GooglePayResultEvent()
    data class OnReceiveTokenStatusEvent(
        val walletStatus: CardActivationStatus,
        val tokenId: String
    ) : GooglePayResultEvent()

    data class OnReceiveErrorEvent(
        val walletStatus: CardActivationStatus,
        val appError: ServiceError
    ) : GooglePayResultEvent()

    data class OpenAppButtonTappedEvent(
        val isGooglePayAppInstalled: Boolean,
    ) : GooglePayResultEvent()
    data class ResultMainCardSettingEvent(
        val resultCode: Int
    ) : GooglePayResultEvent()
}
