/*
 * Holds a composable lambda that shows LoginScreen, called with no arguments.
 */
package app.login.compose

import androidx.compose.runtime.Composable

internal object LoginPreviews {
    val previewContent: @Composable () -> Unit = { LoginScreen() }
}
