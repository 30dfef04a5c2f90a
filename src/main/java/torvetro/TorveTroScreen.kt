package torvetro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.jaldevik.my.ui.login.torvetro.logic.RealTorveTroViewModel

/**
 * Gives the content a factory that resolves the view model from the enclosing ViewModel store, so
 * all callers share one instance.
 */
@Composable
fun TorveTroScreen(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        TorveTroLocals.localFactory provides { viewModel<RealTorveTroViewModel>() },
        content = content
    )
}
