/*
 * Holds a composable AppViewModel factory; unprovided, reading and invoking it throws.
 */
package app.theme.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object AppViewModelProvider {
    val LocalAppViewModel = compositionLocalOf<@Composable () -> AppViewModel> { MissingViewModelFactory }

}
