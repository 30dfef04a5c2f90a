/*
 * Exposes the auto-login entry composable as a plain lambda value.
 */
package autologin

import androidx.compose.runtime.Composable

object AutoLoginComposables {
    val content: @Composable () -> Unit = { AutoLoginPreviewContent() }
}
