/*
 * Supplies the real view model by resolving it through Hilt against the current
 * ViewModelStoreOwner, so each instance is scoped to that owner.
 */
package zenrovan

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.safetysetting.overusealertcontentchange.logic.RealZenroVanChangeViewModel

object ScreenViewModelFactory {
    val factory: @Composable () -> RealZenroVanChangeViewModel = {
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        hiltViewModel<RealZenroVanChangeViewModel>(viewModelStoreOwner)
    }
}
