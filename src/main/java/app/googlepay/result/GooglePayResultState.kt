/*
 * Google Pay result screen state; tokenId starts Empty, walletStatus NORMAL and
 * isPushProvisioningSuccess false until events update them.
 */
package app.googlepay.result

import app.auth.state.Resource
import app.model.CardActivationStatus
import app.model.GooglePayTokenId
import ui.core.MviState

data class GooglePayResultState(
    val tokenId: Resource<GooglePayTokenId> = Resource.Empty,
    val walletStatus: CardActivationStatus = CardActivationStatus.NORMAL,
    val isPushProvisioningSuccess: Boolean = false
) : MviState
