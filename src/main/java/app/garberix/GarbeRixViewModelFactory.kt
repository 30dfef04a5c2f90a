/*
 * Supplies the store as a view model scoped to the current store owner, so compositions under one
 * owner reuse one instance, and fails fast when no owner is provided.
 */
package app.garberix

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.jaldevik.my.ui.dorlerix.otpdest.logic.RealPayOTPDestinationViewModel

object GarbeRixViewModelFactory {
    @Composable
    operator fun invoke(): GarbeRixStore = viewModel<RealPayOTPDestinationViewModel>(viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"))
}
