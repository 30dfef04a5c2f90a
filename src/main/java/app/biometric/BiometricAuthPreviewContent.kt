/*
 * Sends Start to the biometric store, then renders the biometric auth screen, for preview use.
 */
package app.biometric

import androidx.compose.runtime.Composable
import biometric.AuthEvent
import biometric.getBiometricAuthStore

@Composable
@Suppress("FunctionName")
fun BiometricAuthPreviewContent() {
    val biometricAuthStore = getBiometricAuthStore()
    biometricAuthStore.sendEvent(AuthEvent.Start)
    BiometricAuthScreen()
}
