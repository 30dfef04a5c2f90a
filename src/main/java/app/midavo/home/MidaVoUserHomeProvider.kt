/*
 * Provides LocalMidaVoUserHomeViewModelFactory to content as a lambda that obtains the Hilt-scoped
 * RealMidaVoUserHomeViewModel.
 */
package app.midavo.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.home.midavo.logic.RealMidaVoUserHomeViewModel

@Composable
internal fun ProvideContent(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalMidaVoUserHomeViewModelFactory provides {
            // Runs only when a reader invokes the factory.
            hiltViewModel<RealMidaVoUserHomeViewModel>()
        },
        content = content
    )
}
