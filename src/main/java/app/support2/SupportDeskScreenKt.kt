/*
 * Wraps content so that the view model factory local resolves through hiltViewModel to a
 * RealSupportDeskViewModel, instead of the default factory that raises an error.
 */
package app.support2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.other.support.logic.RealSupportDeskViewModel

@Composable
fun SupportDeskScreen(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        SupportDeskLocals.localViewModelFactory provides { hiltViewModel<RealSupportDeskViewModel>() },
        content = content
    )
}
