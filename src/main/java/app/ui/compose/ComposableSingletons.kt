/*
 * Keeps one shared lambda instance that renders PreviewContent for reuse.
 */
package app.ui.compose

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val previewContent: @Composable () -> Unit = { PreviewContent() }
}
