package app.midavo.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * The MidaVo home's view model factory; [ProvideContent] provides it, and reading it without a
 * provider fails.
 */
val LocalMidaVoUserHomeViewModelFactory = compositionLocalOf<@Composable () -> MidaVoUserHomeProcessor> {
    { error("not LocalMidaVoUserHomeViewModelFactory provided") }
}
