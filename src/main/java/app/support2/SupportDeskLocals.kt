package app.support2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * Without SupportDeskScreen above it, reading the factory throws at composition time.
 */
object SupportDeskLocals {
    // Fails when no factory has been provided by SupportDeskScreen
    val localViewModelFactory = compositionLocalOf<@Composable () -> SupportDeskViewModel> {
        { error("not LocalSupportDeskViewModelFactory provided") }
    }
}
