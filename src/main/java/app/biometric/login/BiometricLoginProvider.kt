/*
 * Installs a Hilt-backed biometric login view model factory for the composables in content.
 */
package app.biometric.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.login.biometric.logic.RealBiometricLoginViewModel

@Composable
fun ProvideBiometricLogin(
    content: @Composable () -> Unit
) = CompositionLocalProvider(
    LocalBiometricLoginViewModelFactory provides BiometricLoginViewModelFactory,
    content = content
)

/**
 * Resolves the view model through Hilt, scoped to the current ViewModelStoreOwner, so calls under
 * one owner share an instance.
 */
private val BiometricLoginViewModelFactory: @Composable () -> BiometricLoginViewModelContract = {
    hiltViewModel<RealBiometricLoginViewModel>()
}
