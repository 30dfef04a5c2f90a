/*
 * Resolves the withdrawal ViewModel through the current LocalViewModelStoreOwner, so all callers
 * under the same owner get one shared instance. With no owner present, it throws
 * IllegalStateException instead of creating a ViewModel.
 */
package home.withdrawal

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.jaldevik.my.ui.home.withdrawal.logic.RealWithdrawalUserHomeViewModel

internal object WithdrawalViewModelFactory {
    val instance: @Composable ()
    -> RealWithdrawalUserHomeViewModel = {
        val owner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        viewModel(viewModelStoreOwner = owner)
    }
}
