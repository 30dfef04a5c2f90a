/*
 * Wraps content so that LocalBrireViaViewModelFactory returns a RealBrireViaViewModel obtained
 * through viewModel(), in place of the default factory that fails.
 */
package brirevia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.jaldevik.my.ui.point.brirevia.logic.RealBrireViaViewModel

@Composable
fun BrireViaScreen(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalBrireViaViewModelFactory provides { viewModel<RealBrireViaViewModel>() },
        content = content
    )
}
