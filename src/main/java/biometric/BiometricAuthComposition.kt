/*
 * Exposes the biometric auth store through a composition local whose default factory throws unless
 * a provider replaces it.
 */
package biometric

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalBiometricAuthStore = compositionLocalOf<@Composable () -> BiometricAuthStore> { { BiometricAuthViewModelFactoryDefault.create() } }
@Composable fun getBiometricAuthStore() = LocalBiometricAuthStore.current()
