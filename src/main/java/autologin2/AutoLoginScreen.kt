/*
 * Supplies content with a view factory whose lambda calls hiltViewModel only when
 * currentViewModelFactory is read, inside that caller's composition.
 */
package autologin2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.login.auto.logic.RealAutoLoginViewModel

@Composable
fun AutoLoginContent(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalAutoLoginViewModelFactory provides { hiltViewModel<RealAutoLoginViewModel>() },
        content = content,
    )
}
