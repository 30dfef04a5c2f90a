/*
 * Turns a wallet TokenStatus into a CardActivationStatus, records the matching service code on the
 * session, then emits OnReceiveTokenStatus with that status and the token id of the originating
 * action. The status is derived twice from the same token, once for tracking and once for the
 * event.
 */
package app.googlepay2

import app.googlepay.startsetting.Action
import app.googlepay.startsetting.Event
import app.model.CardActivationStatus
import app.model.ServiceCode
import app.ui2.NetworkErrorActivity
import com.google.android.gms.tapandpay.issuer.TokenStatus

class TokenStateHandler(
    private val session: NetworkErrorActivity,
    private val onEvent: (Event) -> Unit,
    private val source: Action,
) : (TokenStatus) -> Unit {
    override fun invoke(tokenState: TokenStatus) {
        session.trackAnalyticsState(
            tokenState.mapWalletStatusToActivationStatus().mapActivationStatusToServiceCode(),
        )
        // Source must be an Action.GetTokenStatus; any other Action makes the cast throw, after
        // tracking has already run.
        onEvent(
            Event.OnReceiveTokenStatus(
                tokenState.mapWalletStatusToActivationStatus(),
                (source as Action.GetTokenStatus).tokenId,
            ),
        )
    }

    /**
     * Maps tokenState 5 to ACTIVE_MAIN when the token is selected and to ACTIVE otherwise, 3 to
     * IDENTITY_VERIFICATION_REQUIRED, and every other value to INACTIVE; e.g. state 5 unselected
     * gives ACTIVE.
     */
    private fun TokenStatus.mapWalletStatusToActivationStatus(): CardActivationStatus =
        when (tokenState) {
            5 -> if (isSelected) CardActivationStatus.ACTIVE_MAIN else CardActivationStatus.ACTIVE

            3 -> CardActivationStatus.IDENTITY_VERIFICATION_REQUIRED
            else -> CardActivationStatus.INACTIVE
        }

    /**
     * Each of the four statuses above gets its own code; any other status falls back to the code
     * ErrorHandler tracks.
     */
    private fun CardActivationStatus.mapActivationStatusToServiceCode(): ServiceCode =
        when (this) {
            CardActivationStatus.IDENTITY_VERIFICATION_REQUIRED -> ServiceCode.ServiceCode115227299
            CardActivationStatus.ACTIVE -> ServiceCode.ServiceCode115227298
            CardActivationStatus.ACTIVE_MAIN -> ServiceCode.ServiceCode115227297
            CardActivationStatus.INACTIVE -> ServiceCode.ServiceCode115227300
            else -> ServiceCode.ServiceCode115227301
        }
}
