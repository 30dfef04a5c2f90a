/*
 * Default store factory that throws when no factory was provided to the composition.
 */
package app.cardusage

import androidx.compose.runtime.Composable

internal object MissingViewModelFactory {
    val instance: @Composable () -> SydeNixContentChangeStore = {
        error("not LocalSydeNixContentChangeViewModelFactory provided")
    }
}
