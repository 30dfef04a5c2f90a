package biometric.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.biometric.login.BiometricLoginAction
import app.biometric.login.biometricLoginViewModel

/**
 * Sends Retry to the view model before the screen is composed for the preview.
 */
@Preview
@Composable
fun BiometricLoginPreview() {
    val sharedViewModel = biometricLoginViewModel()
    // This runs on every recomposition of the preview.
    sharedViewModel.sendEvent(BiometricLoginAction.Retry)
    BiometricLoginScreen()
}
