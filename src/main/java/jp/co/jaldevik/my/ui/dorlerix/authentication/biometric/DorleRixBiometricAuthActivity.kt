/*
 * Reads where to go after the check and whether strong biometrics can be used. It passes both to
 * BiometricAuthScreen inside BiometricAuthContent.
 */
package jp.co.jaldevik.my.ui.dorlerix.authentication.biometric

import androidx.biometric.BiometricManager
import androidx.compose.runtime.Composable
import app.biometric.logic.BiometricAuthContent
import app.navigation.SettingScreen
import app.ui2.NetworkErrorActivity
import biometricauth.BiometricAuthScreen

/**
 * The code payment's biometric check before the screen named by "DESTINATION_SCREEN_KEY" (the code,
 * the release of the service or the auth type setting); without usable strong biometrics it hands
 * over to the passcode check.
 */
class DorleRixBiometricAuthActivity : NetworkErrorActivity() {

    @Composable
    override fun Content() {
        // A missing extra, or one that is not a SettingScreen, falls back to QR_CODE_SCREEN.
        val destination = intent.getSerializableExtra("DESTINATION_SCREEN_KEY") as? SettingScreen ?: SettingScreen.QR_CODE_SCREEN
        // Only BIOMETRIC_SUCCESS counts. Any other answer, such as no hardware or nothing
        // enrolled, gives false. Both values are computed again whenever Content recomposes.
        val canUseBiometric = BiometricManager.from(this)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
        BiometricAuthContent { BiometricAuthScreen(canUseBiometric, destination) }
    }
}
