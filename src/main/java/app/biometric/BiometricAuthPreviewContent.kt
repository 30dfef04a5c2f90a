package app.biometric

import androidx.compose.runtime.Composable
import biometric.AuthEvent
import biometric.BiometricAuthComposition

@Composable
@Suppress("FunctionName")
fun BiometricAuthPreviewContent() {
    // Sends Start to the store before the screen itself is composed.
    val biometricAuthStore = BiometricAuthComposition.getBiometricAuthStore()
    biometricAuthStore.sendEvent(AuthEvent.Start)
    BiometricAuthScreen()
}
