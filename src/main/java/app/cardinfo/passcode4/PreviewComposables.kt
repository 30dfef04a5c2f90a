/*
 * Holds a composable lambda that calls CardInfoCydeNixMenuScreen with no arguments.
 */
package app.cardinfo.passcode4

import androidx.compose.runtime.Composable

internal object PreviewComposables {
    val content: @Composable () -> Unit = @Composable { CardInfoCydeNixMenuScreen() }
}
