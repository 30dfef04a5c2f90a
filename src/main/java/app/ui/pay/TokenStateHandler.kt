/*
 * Maps a wallet token status to the app's card activation status and reports it through the
 * callback with the token id from the stored action, which must be a GetTokenStatusAction or the
 * cast throws.
 */
package app.ui.pay

import app.googlepay.result.GooglePayResultAction
import app.googlepay.result.GooglePayResultEvent
import app.model.CardActivationStatus
import com.google.android.gms.tapandpay.issuer.TokenStatus

internal class TokenStateHandler(private val onTokenChanged: Function1<GooglePayResultEvent, Unit>, private val tokenInfo: GooglePayResultAction) : Function1<TokenStatus, Unit> {
    override fun invoke(tokenState: TokenStatus) {
        // State 5 is active, and the main card only when the token is selected; state 3 needs
        // identity verification; every other state is inactive.
        val status = when (tokenState.tokenState) {
            5 -> if (tokenState.isSelected) CardActivationStatus.ACTIVE_MAIN else CardActivationStatus.ACTIVE
            3 -> CardActivationStatus.IDENTITY_VERIFICATION_REQUIRED
            else -> CardActivationStatus.INACTIVE
        }
        val tokenId = (tokenInfo as GooglePayResultAction.GetTokenStatusAction).tokenId
        onTokenChanged(GooglePayResultEvent.OnReceiveTokenStatusEvent(status, tokenId))
    }
}
