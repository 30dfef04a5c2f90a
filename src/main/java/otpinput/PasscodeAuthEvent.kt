package otpinput

import ui.core.AuthStoreEvent

sealed class PasscodeAuthEvent : AuthStoreEvent {
    /**
     * isResend separates a first issuance from a repeat request.
     */
    data class OTPIssuance(val isResend: Boolean) : PasscodeAuthEvent()
    data class OnOTPEntered(val otp: String) : PasscodeAuthEvent()
    object Submit : PasscodeAuthEvent()
    /**
     * digit here and in the two events below is an Int index.
     */
    data class OnKeyEvent(val digit: Int) : PasscodeAuthEvent()
    data class OnDigitFocused(val digit: Int) : PasscodeAuthEvent()
    /**
     * value is the raw text entered for that digit position.
     */
    data class OnDigitInput(val digit: Int, val value: String) : PasscodeAuthEvent()
    object Start : PasscodeAuthEvent()
    object Retry : PasscodeAuthEvent()
    object Back : PasscodeAuthEvent()
}
