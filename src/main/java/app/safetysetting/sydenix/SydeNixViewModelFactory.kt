/*
 * Obtains the Hilt-built RealSydeNixViewModel from the current ViewModelStoreOwner, so calls under
 * the same owner share one instance.
 */
package app.safetysetting.sydenix

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.safetysetting.sydenix.logic.RealSydeNixViewModel

object SydeNixViewModelFactory {
    @Composable
    operator fun invoke(): RealSydeNixViewModel {
        // Throws IllegalStateException when the composition provides no owner.
        val viewModelStoreOwner =
            LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        return hiltViewModel<RealSydeNixViewModel>(viewModelStoreOwner)
    }
}
