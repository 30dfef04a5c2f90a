package jp.co.jaldevik.my.ui.dorlerix.otpdest

import androidx.compose.runtime.Composable
import app.garberix.GarbeRixScreen
import app.otp2.ComposableSingletons
import app.ui2.NetworkErrorActivity

/**
 * The code payment's OTP destination: shows the phone number the code is sent to, and opens the
 * OTP input for a result.
 */
class DorleRixOTPDestinationActivity : NetworkErrorActivity() {

    @Composable
    override fun Content() {
        GarbeRixScreen(content = ComposableSingletons.`contentLambda$1`)
    }
}
