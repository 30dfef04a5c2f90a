/*
 * Wraps content so every getCydeNixStore call inside it gets a Hilt-provided RealCydeNixViewModel,
 * resolved in the calling composable's own composition.
 */
package app.cydenix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.dorlerix.ixmetec.logic.RealCydeNixViewModel

@Composable
fun CydeNixScreen(content: @Composable () -> Unit) {
    val cydeNixViewModelFactory: @Composable () -> CydeNixStore2 = {
        hiltViewModel<RealCydeNixViewModel>()
    }
    CompositionLocalProvider(LocalFactory provides cydeNixViewModelFactory, content = content)
}
