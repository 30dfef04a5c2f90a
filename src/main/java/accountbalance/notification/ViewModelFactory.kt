/*
 * Resolves the Hilt-injected RealAccountBalanceNotificationViewModel, scoped to whichever
 * ViewModelStoreOwner the current composition provides.
 */
package accountbalance.notification

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.logic.RealAccountBalanceNotificationViewModel

internal object ViewModelFactory {

    @Composable
    operator fun invoke(): RealAccountBalanceNotificationViewModel {
        // Throws IllegalStateException with this message when no owner is in scope, so
        // hiltViewModel never gets a null owner.
        val viewModelStoreOwner = checkNotNull(
            LocalViewModelStoreOwner.current,
        ) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

        return hiltViewModel<RealAccountBalanceNotificationViewModel>(viewModelStoreOwner)
    }
}
