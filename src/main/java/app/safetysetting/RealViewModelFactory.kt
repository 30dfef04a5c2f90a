/*
 * Provides the real screen view model through Hilt, bound to the current ViewModelStoreOwner so
 * that it lives as long as that owner.
 */
package app.safetysetting

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.safetysetting.mysafesetting.logic.RealMySafeSettingViewModel

/** Real ViewModel factory với `hiltViewModel`. */
internal object RealViewModelFactory : @Composable () -> RealMySafeSettingViewModel {
    @Composable override fun invoke(): RealMySafeSettingViewModel {
        // checkNotNull throws IllegalStateException with this message when composed with no
        // ViewModelStoreOwner in scope.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        // Get VM bound to this owner
        return hiltViewModel(viewModelStoreOwner)
    }
}
