/*
 * Wraps content so that localViewModelFactory builds its store through SydeNixViewModelFactory,
 * replacing the throwing default for everything composed inside.
 */
package app.safetysetting.sydenix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun SydeNixScreen(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        localViewModelFactory provides { SydeNixViewModelFactory() },
        content = content
    )
}
