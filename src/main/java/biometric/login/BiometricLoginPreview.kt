package biometric.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.biometric.login.BiometricLoginAction
import app.biometric.login.biometricLoginViewModel

/**
 * Sends Authenticate (show the prompt) to the view model before the screen is composed.
 */
@Preview
@Composable
fun BiometricLoginPreview() {
    val sharedViewModel = biometricLoginViewModel()
    // This runs on every recomposition of the preview.
    sharedViewModel.sendEvent(BiometricLoginAction.Authenticate)
    BiometricLoginScreen()
}
