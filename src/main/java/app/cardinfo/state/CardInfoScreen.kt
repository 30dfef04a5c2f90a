/*
 * Provides the content with a factory that, when called during composition, returns the
 * RealCardInfoViewModel scoped to the current view model store owner.
 */
package app.cardinfo.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.jaldevik.my.ui.cardinfo.top.logic.RealCardInfoViewModel

@Composable
fun CardInfoScreen(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalCardInfoViewModelFactory provides {
            viewModel<RealCardInfoViewModel>()
        },
        content = content,
    )
}
