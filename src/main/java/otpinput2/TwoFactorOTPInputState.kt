/*
 * Immutable OTP input screen state; both continuation handlers change it only through copy, and
 * hasError and isLoading are derived from the stored statuses.
 */
package otpinput2

import app.auth.state.Resource
import app.model.ContactDestination2
import ui.core.MviState

/**
 * With all defaults, isLoading is true and hasError is false, because issuanceStatus is Empty,
 * isInitializing is true and authStatus is Success2.
 */
data class TwoFactorOTPInputState(
    val sendType: ContactDestination2 = ContactDestination2.NO_DESTINATION,
    val issuanceStatus: Resource<Unit> = Resource.Empty,
    val authStatus: Resource<Unit> = Resource.Success2(Unit),
    val oneTimePassword: String = "",
    val isInitializing: Boolean = true,
    val shouldExitScreen: Boolean = false,
) : MviState {
    /**
     * True if either issuance or authentication status is Failure.
     */
    val hasError: Boolean
        get() = this.issuanceStatus is Resource.Failure ||
            this.authStatus is Resource.Failure

    /**
     * ローディング中か
     */
    val isLoading: Boolean
        get() = this.issuanceStatus is Resource.Empty &&
            this.isInitializing
}
