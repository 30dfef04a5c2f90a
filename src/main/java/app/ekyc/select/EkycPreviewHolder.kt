/*
 * Holds a composable lambda that shows SelectDocumentRoute with no arguments.
 */
package app.ekyc.select

import androidx.compose.runtime.Composable

object EkycPreviewHolder {
    val previewContent: @Composable () -> Unit =
        {
            SelectDocumentRoute()
        }
}
