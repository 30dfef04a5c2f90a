/*
 * Hosts the card info OTP input as a Compose screen with back enabled. The screen's logic sits in
 * OtpInputRoute, and LaunchMode names the reasons the activity can be opened for.
 */
package jp.co.jaldevik.my.ui.cardinfo.otpinput

import androidx.compose.runtime.Composable
import app.cardinfo.otp2.OtpInputRoute
import app.cardinfo.otp2.OtpInputScreen
import cardinfo.CardInfoOTPInputActivityBase

/**
 * Card info OTP input: the code is issued to the card holder's phone for [LaunchMode] (extra
 * "LAUNCH_MODE") and checked when its four digits are in.
 */
class CardInfoOTPInputActivity : CardInfoOTPInputActivityBase() {

    override val isBackEnabled: Boolean = true

    @Composable
    override fun Content() {
        // OtpInputRoute is handed over as the content lambda, so it is composed inside whatever
        // OtpInputScreen sets up around it.
        OtpInputScreen { OtpInputRoute() }
    }

    /**
     * Why the code is asked for: to show the card info, or to change or reset the card info
     * passcode (first issue or reminder).
     */
    enum class LaunchMode {
        MODE_INIT_OTP_FOR_SHOW_INFO,
        MODE_INIT_OTP_FOR_CHANGE_PASSCODE,
        MODE_INIT_OTP_FOR_RESET_PASSCODE,
        MODE_REMIND_OTP_FOR_RESET_PASSCODE,
    }
}
