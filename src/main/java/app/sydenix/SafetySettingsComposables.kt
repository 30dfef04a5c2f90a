package app.sydenix

import androidx.compose.runtime.Composable

/**
 * Holds one composable lambda that shows SydeNixContentChangeScreen.
 */
object SafetySettingsComposables {
    val content = @Composable {
        SydeNixContentChangeScreen()
    }
}
