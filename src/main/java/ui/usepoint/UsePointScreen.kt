/*
 * Wraps content so that UsePointLocals returns a Hilt-provided RealUsePointViewModel from its
 * factory.
 */
package ui.usepoint

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.point.usepoint.logic.RealUsePointViewModel

@Composable
fun UsePointScreen(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        UsePointLocals.LocalViewModelFactory provides {
            // Runs only when content calls the factory, so hiltViewModel resolves within that
            // caller's composition.
            hiltViewModel<RealUsePointViewModel>()
        },
        content = content
    )
}
