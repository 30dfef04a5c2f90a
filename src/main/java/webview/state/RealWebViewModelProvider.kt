/*
 * Supplies a composable lambda that looks up RealWebViewModel from the current
 * ViewModelStoreOwner, failing with an IllegalStateException when none is provided.
 */
package webview.state

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.jaldevik.my.ui.core.view.webview.logic.RealWebViewModel

/**
 * Resolves [RealWebViewModel] from the nearest [androidx.lifecycle.ViewModelStoreOwner].
 */
object RealWebViewModelProvider {
    /**
     * Runs on each call during composition; the same owner hands back its already created view
     * model.
     */
    val instance: @Composable () -> RealWebViewModel = {
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        viewModel<RealWebViewModel>(viewModelStoreOwner = owner)
    }
}
