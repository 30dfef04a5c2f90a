/*
 * Supplies the main navigation store to composable content by providing a factory in the
 * composition local that the factory lookup reads; that factory resolves a Hilt view model from
 * the current ViewModelStoreOwner.
 */
package app.main.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.main.logic.RealMainNavigationViewModel

object MainNavigationHost {

    @Composable
    fun MainNavigationContent(
        content: @Composable () -> Unit
    ) {
        CompositionLocalProvider(
            MainNavigationViewModelFactoryLocal.LocalMainNavigationViewModelFactory provides {
                MainNavigationViewModelProvider()
            },
            content = content
        )
    }

    /**
     * If no ViewModelStoreOwner is in scope, this throws an IllegalStateException with the message
     * below rather than passing null to hiltViewModel.
     */
    @Composable
    private fun MainNavigationViewModelProvider() = hiltViewModel<RealMainNavigationViewModel>(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )
}
