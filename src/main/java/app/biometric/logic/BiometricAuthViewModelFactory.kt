/*
 * Holds one shared composable lambda that, when invoked during composition, fetches
 * RealBiometricAuthViewModel through hiltViewModel and returns it as a BiometricAuthStore.
 */
package app.biometric.logic

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.biometric.logic.BiometricAuthStore
import jp.co.jaldevik.my.ui.dorlerix.authentication.biometric.logic.RealBiometricAuthViewModel

/**
 * Composition-aware [BiometricAuthStore] that resolves the Hilt-backed
 * [RealBiometricAuthViewModel] from the current [LocalViewModelStoreOwner].
 */
object BiometricAuthViewModelFactory {
    /**
     * Throws IllegalStateException when no ViewModelStoreOwner is present; under one owner,
     * repeated calls return the same retained ViewModel.
     */
    val instance: @Composable () -> BiometricAuthStore = {
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        androidx.hilt.navigation.compose.hiltViewModel<RealBiometricAuthViewModel>(owner)
    }
}
