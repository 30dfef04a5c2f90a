/*
 * Holds a composable lambda that renders SafetySettingScreen with no arguments.
 */
package app.settings

import androidx.compose.runtime.Composable

internal val topAppBarPreview: @Composable () -> Unit = {
    SafetySettingScreen()
}
