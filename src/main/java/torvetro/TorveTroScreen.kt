/*
 * Wraps content so that LocalTorveTroViewModelFactory supplies a lambda obtaining
 * RealTorveTroViewModel through Hilt; the view model is fetched only when content calls that
 * lambda.
 */
package torvetro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.login.torvetro.logic.RealTorveTroViewModel

@Composable
fun TorveTroScreen(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalTorveTroViewModelFactory provides { hiltViewModel<RealTorveTroViewModel>() },
        content = content
    )
}
