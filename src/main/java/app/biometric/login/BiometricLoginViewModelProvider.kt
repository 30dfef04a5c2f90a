/*
 * Lets composables obtain the biometric login view model from whichever factory an enclosing
 * provider installed.
 */
package app.biometric.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalBiometricLoginViewModelFactory =
    compositionLocalOf<@Composable () -> BiometricLoginViewModelContract> { MissingBiometricLoginViewModelFactory }

/**
 * Without a provider, the default factory throws.
 */
@Composable
fun biometricLoginViewModel(): BiometricLoginViewModelContract =
    LocalBiometricLoginViewModelFactory.current.invoke()
