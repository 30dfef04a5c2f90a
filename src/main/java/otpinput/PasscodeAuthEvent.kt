/*
 * Defines the closed set of events the OTP input store accepts, from issuing and entering codes to
 * per-digit focus, key presses and input.
 */
package otpinput

import ui.core.AuthStoreEvent

sealed class PasscodeAuthEvent : AuthStoreEvent {
    /**
     * isResend separates a repeated issuance from the first one.
     */
    data class OtpIssuance(val isResend: Boolean) : PasscodeAuthEvent()
    data class OtpEntered(val otp: String) : PasscodeAuthEvent()
    object Submit : PasscodeAuthEvent()
    data class KeyEvent(val digit: Int) : PasscodeAuthEvent()
    data class DigitFocused(val digit: Int) : PasscodeAuthEvent()
    data class DigitInput(val digit: Int, val value: String) : PasscodeAuthEvent()
    object Start : PasscodeAuthEvent()
    object Retry : PasscodeAuthEvent()
    object Back : PasscodeAuthEvent()
}
