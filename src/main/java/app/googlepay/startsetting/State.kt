/*
 * Immutable MVI state: a fresh State is loading, with an empty token id and NORMAL wallet status;
 * handlers emit changed copies.
 */
package app.googlepay.startsetting

import app.auth.state.Resource
import app.model.CardActivationStatus
import app.model.GooglePayTokenId
import ui.core.MviState

data class State(
    val tokenId: Resource<GooglePayTokenId> = Resource.Empty,
    val walletStatus: CardActivationStatus = CardActivationStatus.NORMAL,
    val isAcceptedPersonalInfoAgreement: Boolean = false,
    val isSetMainCardButtonTapped: Boolean = false,
    val isLoading: Boolean = true
) : MviState
