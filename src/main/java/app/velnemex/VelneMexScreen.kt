/*
 * Wraps screen content so that the Hilt-backed provider replaces the failing default factory for
 * everything beneath it.
 */
package app.velnemex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun VelneMexScreen(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalVelneMexViewModelFactory provides { VelneMexViewModelProvider() },
        content = content,
    )
}
