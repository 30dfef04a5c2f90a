/*
 * Reads the destination extra and shows PasscodeAuthScreen for it inside showContent.
 */
package jp.co.jaldevik.my.ui.dorlerix.authentication.passcode

import androidx.compose.runtime.Composable
import app.auth.passcode.showContent
import app.navigation.SettingScreen
import app.ui2.NetworkErrorActivity
import dorlerix.passcode.PasscodeAuthScreen

/**
 * The code payment's passcode check before the screen named by "DESTINATION_SCREEN_KEY" (the code,
 * the release of the service or the auth type setting).
 */
class DorleRixPasscodeAuthActivity : NetworkErrorActivity() {

    @Composable
    override fun Content() {
        // A missing extra, or one of another type, falls back to QR_CODE_SCREEN. The extra is read
        // again on each recomposition.
        val destination = intent.getSerializableExtra("DESTINATION_SCREEN_KEY") as? SettingScreen ?: SettingScreen.QR_CODE_SCREEN
        showContent { PasscodeAuthScreen(destination) }
    }
}
