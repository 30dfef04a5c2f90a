/*
 * Resolves the Hilt settings view model scoped to the current ViewModelStoreOwner. NormeVelScreen
 * provides it as the NormeVelFlow for its content.
 */
package app.normevel.ui

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.safetysetting.abusedetectionsetting.logic.RealNormeVelSettingsViewModel

object NormeVelViewModelFactory {
    @Composable
    operator fun invoke(): RealNormeVelSettingsViewModel {
        // Throws IllegalStateException when composed outside any ViewModelStoreOwner, since
        // hiltViewModel needs a non-null owner.
        val owner =
            checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

        val vm: RealNormeVelSettingsViewModel = hiltViewModel(owner)
        return vm
    }
}
