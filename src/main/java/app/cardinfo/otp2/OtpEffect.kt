package app.cardinfo.otp2

import app.auth.state.ServiceError

/**
 * Represents the effect types for the OTP screen.
 */
sealed class OtpEffect {
    /**
     * Close the screen.
     */
    object CloseScreen : OtpEffect()

    /**
     * Navigate to the previous screen.
     */
    object NavigateBack : OtpEffect()

    /**
     * Show a loading indicator.
     */
    object ShowLoading : OtpEffect()

    /**
     * Hide the loading indicator.
     */
    object HideLoading : OtpEffect()

    /**
     * Show a toast.
     */
    object ShowToast : OtpEffect()

    /**
     * Navigate to the next screen.
     */
    object NavigateToNext : OtpEffect()

    /**
     * Focus on the input field and show keyboard.
     * @param index The index of the input field to focus.
     * @param shouldDelay Whether to delay the focus action.
     */
    data class FocusAndShowKeyboard(val index: Int, val shouldDelay: Boolean) : OtpEffect()

    /**
     * Show an error dialog.
     * @param appError The error to display.
     * @param sourceEvent The event that caused the error.
     */
    data class ShowErrorDialog(val appError: ServiceError, val sourceEvent: OtpEvent) : OtpEffect()

    /**
     * Show a success dialog after OTP re-issue.
     * @param otp The OTP that was re-issued.
     */
    data class ShowOTPReIssueSuccessDialog(val otp: String) : OtpEffect()
}
