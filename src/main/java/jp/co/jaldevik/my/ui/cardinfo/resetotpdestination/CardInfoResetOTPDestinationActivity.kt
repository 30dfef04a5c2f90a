/*
 * Shows the two-factor destination choice for the card info OTP, with back enabled, inside a
 * NetworkErrorActivity.
 */
package jp.co.jaldevik.my.ui.cardinfo.resetotpdestination

import androidx.compose.runtime.Composable
import app.otp.OtpContent
import app.ui2.NetworkErrorActivity
import otp.ui.TwoFactorScreen

/**
 * Card info OTP: a new choice of the SMS number or mail address the code is sent to, opened from
 * the card info OTP destination screen's reset link; the same two-factor destination screen as the
 * login's.
 */
class CardInfoResetOTPDestinationActivity : NetworkErrorActivity() {

    override val isBackEnabled: Boolean = true

    @Composable
    override fun Content() {
        // OtpContent wraps TwoFactorContent, so the shared two-factor screen runs inside whatever
        // OtpContent provides.
        OtpContent { TwoFactorScreen.TwoFactorContent() }
    }
}
