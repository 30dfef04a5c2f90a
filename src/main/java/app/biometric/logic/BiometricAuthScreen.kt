/*
 * Wraps composable content so that descendants reading LocalBiometricAuthViewModelFactory receive
 * BiometricAuthViewModelFactory.instance.
 */
package app.biometric.logic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.biometric.logic.LocalBiometricAuthViewModelFactory

/**
 * Provides the Hilt-backed [RealBiometricAuthViewModel] factory to [content]
 * through [LocalBiometricAuthViewModelFactory].
 */
@Composable
fun BiometricAuthContent(content: @Composable () -> Unit) {
    // The provided value is a composable lambda, so the store is resolved only where a descendant
    // invokes it.
    CompositionLocalProvider(
        LocalBiometricAuthViewModelFactory provides BiometricAuthViewModelFactory.instance,
        content = content,
    )
}
