/*
 * Supplies a composable factory that gets the Hilt-built RealCydeNixViewModel as a CydeNixStore.
 * The view model is scoped to the current ViewModelStoreOwner. The factory throws at once if
 * composition provides no owner.
 */
package passcode.settings

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.settings.login.passcode.logic.RealCydeNixViewModel

val CydeNixViewModelFactory: @Composable () -> CydeNixStore = {
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    hiltViewModel<RealCydeNixViewModel>(viewModelStoreOwner)
}
