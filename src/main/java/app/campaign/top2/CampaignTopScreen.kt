/*
 * Wraps content so LocalCampaignTopViewModelFactory supplies a composable lambda that fetches
 * RealCampaignTopViewModel from the current ViewModelStoreOwner with a factory that owner creates.
 */
package app.campaign.top2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.jaldevik.my.ui.campaign.top.logic.RealCampaignTopViewModel

@Composable
fun Content(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalCampaignTopViewModelFactory provides {
            // Throws IllegalStateException when the composition has no owner.
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            val factory = viewModelStoreOwner.createViewModelFactory(
            )
            // viewModel returns the instance already kept in the owner's store when there is one,
            // so repeated calls share it.
            viewModel(
                modelClass = RealCampaignTopViewModel::class.java,
                viewModelStoreOwner = viewModelStoreOwner,
                factory = factory,
            )
        },
        content = content,
    )
}
