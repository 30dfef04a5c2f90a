/*
 * Default factory that throws IllegalStateException, so a missing provider fails loudly.
 */
package app.theme.state

import androidx.compose.runtime.Composable

val MissingViewModelFactory: @Composable () -> AppViewModel = {
    error("not LocalAppViewModelFactory provided")
}
