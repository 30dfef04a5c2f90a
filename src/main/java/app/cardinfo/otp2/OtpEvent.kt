package app.cardinfo.otp2

import jp.co.jaldevik.my.ui.cardinfo.otpinput.CardInfoOTPInputActivity
import ui.core.AuthStoreEvent

/**
 * Represents the events that can occur in the OTP screen.
 */
sealed class OtpEvent : AuthStoreEvent {

    /**
     * Initialize the screen.
     * @param launchMode The launch mode for the OTP screen.
     */
    data class Initialize(val launchMode: CardInfoOTPInputActivity.LaunchMode) : OtpEvent()

    /**
     * Handle lifecycle resume event.
     */
    object Resume : OtpEvent()

    /**
     * Handle OTP input value change.
     * @param value The new OTP input value.
     */
    data class InputOTP(val value: String) : OtpEvent()

    /**
     * Reset OTP input fields.
     * @param shouldExitScreen Whether to exit the screen after reset.
     */
    data class ResetInputOTP(val shouldExitScreen: Boolean = false) : OtpEvent()

    /**
     * Handle OTP re-issue action.
     * @param launchMode The launch mode for the re-issue action.
     */
    data class ReIssueOTP(val launchMode: CardInfoOTPInputActivity.LaunchMode) : OtpEvent()

    /**
     * Submit the OTP for authentication.
     */
    object Submit : OtpEvent()

    /**
     * Perform authentication.
     * @param launchMode The launch mode for the authentication action.
     * @param canUseBiometrics Whether biometrics can be used for authentication.
     */
    data class OtpAuth(val launchMode: CardInfoOTPInputActivity.LaunchMode, val canUseBiometrics: Boolean) : OtpEvent() {
        /**
         * The printed name is "OTPAuth" rather than the class name OtpAuth, so logs and traces
         * show that spelling. Only launchMode and canUseBiometrics appear, matching the generated
         * data class fields.
         */
        override fun toString(): String {
            // Both fields are printed as-is, so any change to the LaunchMode enum names changes
            // this output too.
            return "OTPAuth(launchMode=$launchMode, canUseBiometrics=$canUseBiometrics)"
        }
    }

    /**
     * Handle error dialog button tap.
     * @param sourceEvent The event that caused the error.
     */
    data class ErrorDialogButtonTapped(val sourceEvent: OtpEvent) : OtpEvent()
}
