/*
 * Holds the OTP screen's state as an immutable MviState data class, starting with issuance as
 * Resource.Empty, authentication and card-info setting as Success(null), an empty password and
 * both flags false.
 */
package app.cardinfo.otp2

import app.auth.state.Resource
import app.model.OtpAuthResult
import ui.core.MviState

/**
 * Represents the state of the OTP screen.
 */
data class OtpState(
    val issuanceStatus: Resource<String> =
        Resource.Empty,
    val authStatus: Resource<OtpAuthResult?> =
        Resource.Success(null),
    val cardInfoSetting: Resource<Unit?> =
        Resource.Success(null),
    val oneTimePassword: String = "",
    val isInitialized: Boolean = false,
    val shouldExitScreen: Boolean = false
) : MviState {
    /**
     * Replaces the generated toString so the output is labelled "State" rather than "OtpState",
     * listing all six fields in declaration order.
     */
    override fun toString(): String {
        return "State(issuanceStatus=$issuanceStatus, authStatus=$authStatus, cardInfoSetting=$cardInfoSetting, " +
            "oneTimePassword=$oneTimePassword, isInitialized=$isInitialized, shouldExitScreen=$shouldExitScreen)"
    }
}
