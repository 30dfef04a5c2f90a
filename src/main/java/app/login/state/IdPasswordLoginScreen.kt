/*
 * Opens a Compose scope where reading the login store factory local yields a Hilt-created view
 * model, not the default that throws. Callers must wrap login content in loginScreen before any
 * code inside reads that local.
 */
package app.login.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.login.myjcbid.logic.RealIdPasswordLoginViewModel

object IdPasswordLoginScreen {
    @Composable
    fun loginScreen(
        content: @Composable () -> Unit,
    ) {
        // Only content composed inside this call sees the provider. Reads outside it still get the
        // throwing default.
        CompositionLocalProvider(
            LoginViewModelFactoryLocals.localViewModelFactory provides { LoginViewModelProvider() },
            content = content,
        )
    }

    internal object LoginViewModelProvider : @Composable () -> RealIdPasswordLoginViewModel {
        @Composable
        override fun invoke(): RealIdPasswordLoginViewModel {
            // The view model is scoped to the current ViewModelStoreOwner, so reads under the same
            // owner share one instance. With no owner, checkNotNull throws IllegalStateException.
            return hiltViewModel(
                viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                },
            )
        }
    }
}
