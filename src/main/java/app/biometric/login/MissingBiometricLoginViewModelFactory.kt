package app.biometric.login

import androidx.compose.runtime.Composable

// Default factory used when no view model factory has been provided.
internal val MissingBiometricLoginViewModelFactory: @Composable () -> BiometricLoginViewModelContract = {
    error("not LocalBiometricLoginViewModelFactory provided")
}
