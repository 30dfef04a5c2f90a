/*
 * Supplies the composable that builds the biometric store; reading it without a provider fails
 * immediately with an error.
 */
package app.biometric.logic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

internal val LocalBiometricAuthViewModelFactory: ProvidableCompositionLocal<@Composable () -> BiometricAuthStore> =
    compositionLocalOf { @Composable { error("not LocalBiometricAuthViewModelFactory provided") } }
