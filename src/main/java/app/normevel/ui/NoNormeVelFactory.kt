/*
 * Fallback factory whose invoke always throws IllegalStateException.
 */
package app.normevel.ui

import androidx.compose.runtime.Composable

object NoNormeVelFactory {
    @Composable
    operator fun invoke(): NormeVelFlow = error("not LocalNormeVelSettingsViewModelFactory provided")
}
