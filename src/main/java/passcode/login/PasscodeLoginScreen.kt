/*
 * Wraps content so any call to LocalPasscodeLoginViewModelFactory inside it yields a Hilt-created
 * RealPasscodeLoginViewModel.
 */
package passcode.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.login.passcode.logic.RealPasscodeLoginViewModel

@Composable
fun PasscodeLoginScreen(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalPasscodeLoginViewModelFactory provides {
            // The owner is read when the factory is called, not when it is provided, so calling it
            // with no ViewModelStoreOwner in scope throws IllegalStateException.
            val storeOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }

            hiltViewModel<RealPasscodeLoginViewModel>(storeOwner)
        }
    ) {
        content()
    }
}
