/*
 * Hosts the OTP destination choice composable inside OtpContent as the activity's Compose content.
 */
package jp.co.jaldevik.my.ui.login.otp.destination

import androidx.compose.runtime.Composable
import app.otp.OtpContent
import app.ui2.NetworkErrorActivity
import otp.ui.TwoFactorScreen

/**
 * Login two-factor OTP: choice of the SMS number or mail address the code is sent to (the login's
 * OTP step); the code is then entered on TwoFactorOTPInputActivity.
 */
class TwoFactorOTPDestinationActivity : NetworkErrorActivity() {

    /**
     * Turns on the base class's back option for this screen.
     */
    override val isBackEnabled: Boolean = true

    @Composable
    override fun Content() {
        OtpContent { TwoFactorScreen.TwoFactorContent() }
    }
}
