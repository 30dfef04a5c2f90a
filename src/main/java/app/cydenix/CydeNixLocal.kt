package app.cydenix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * The default throws, so any screen that reads the store must sit inside CydeNixScreen.
 */
internal val LocalFactory = compositionLocalOf<@Composable () -> CydeNixStore2> {
    { error("not LocalCydeNixViewModelFactory provided") }
}

@Composable
fun getCydeNixStore(): CydeNixStore2 = LocalFactory.current()
