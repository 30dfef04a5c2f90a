package walkthrough

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.startup.walkthrough.logic.RealWalkThroughViewModel

/**
 * ViewModelのファクトリー
 */
public val WalkThroughViewModelFactory: @Composable () -> RealWalkThroughViewModel = {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    hiltViewModel<RealWalkThroughViewModel>(owner)
}
