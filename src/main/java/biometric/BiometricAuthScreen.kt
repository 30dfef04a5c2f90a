/*
 * Wraps content so that getBiometricAuthStore inside it resolves to a Hilt view model instead of
 * the throwing default factory.
 */
package biometric

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.cardinfo.auth.biometric.logic.RealBiometricAuthViewModel

@Composable
fun BiometricAuthContent(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalBiometricAuthStore provides { hiltViewModel<RealBiometricAuthViewModel>() }
    ) {
        content.invoke()
    }
}
