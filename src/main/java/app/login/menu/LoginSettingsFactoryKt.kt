/*
 * Provides a composition local holding a composable factory for LoginMenuStore; if no factory is
 * provided, reading it runs the default, which throws.
 */
package app.login.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalLoginSettingsFactory = compositionLocalOf<@Composable () -> LoginMenuStore> {
    {
        error("not LocalLoginSettingsViewModelFactory provided")
    }
}

@Composable
fun currentLoginSettingsFactory(): LoginMenuStore {
    // Invokes whichever factory the nearest provider supplied, so this must be called from
    // composable code.
    return LocalLoginSettingsFactory.current()
}
