/*
 * Holds a composable lambda that shows OverdueConfirmationDialog, called with no arguments.
 */
package app.home.compose

import androidx.compose.runtime.Composable

internal object HomeContentPreviews {
    val previewContent: @Composable () -> Unit = { OverdueConfirmationDialog() }
}
