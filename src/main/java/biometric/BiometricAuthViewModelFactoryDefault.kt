/*
 * Fallback factory that always throws, so reading the store without a provider fails at once.
 */
package biometric

import androidx.compose.runtime.Composable

object BiometricAuthViewModelFactoryDefault {
    @Composable fun create(): BiometricAuthStore {
        throw IllegalStateException("not LocalBiometricAuthViewModelFactory provided")
    }
}
