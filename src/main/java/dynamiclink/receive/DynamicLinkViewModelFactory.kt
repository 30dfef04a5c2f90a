/*
 * Supplies the Hilt view model as this screen's feature, scoped to the current
 * ViewModelStoreOwner.
 */
package dynamiclink.receive

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.dynamiclink.top.logic.RealReceiveDynamicLinkViewModel

/**
 * Throws IllegalStateException when no ViewModelStoreOwner is in scope, before hiltViewModel is
 * called.
 */
val DynamicLinkViewModelFactory: @Composable () -> ReceiveDynamicLinkFeature = {
    val checkNotNull = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    hiltViewModel<RealReceiveDynamicLinkViewModel>(checkNotNull)
}
