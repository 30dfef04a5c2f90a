/*
 * Supplies content with a store factory backed by a real view model through the composition local,
 * which replaces the default factory that throws.
 */
package app.cardusage.notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.logic.RealCardUsageNotificationViewModel

object CardUsageNotificationScreen {

    @Composable
    fun ProvideContent(
        content: @Composable () -> Unit
    ) {
        CompositionLocalProvider(
            CardUsageLocalHolder.localViewModelFactory provides RealViewModelFactory,
            content = content
        )
    }

    /**
     * viewModel() returns the instance owned by the nearest ViewModelStoreOwner, so recompositions
     * reuse the same store.
     */
    private val RealViewModelFactory: @Composable () -> RealCardUsageNotificationViewModel = {
        viewModel<RealCardUsageNotificationViewModel>()
    }
}
