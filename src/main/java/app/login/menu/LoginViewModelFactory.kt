/*
 * Supplies a Hilt-created RealLoginSettingsViewModel as the LoginMenuStore, scoped to the current
 * ViewModelStoreOwner. It throws IllegalStateException when no owner is provided.
 */
package app.login.menu

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.settings.login.menu.logic.RealLoginSettingsViewModel

val LoginViewModelFactory: @Composable () -> LoginMenuStore = {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    hiltViewModel<RealLoginSettingsViewModel>(owner)
}
