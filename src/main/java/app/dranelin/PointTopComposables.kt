/*
 * Exposes a composable lambda that calls showPassCodeScreen when invoked.
 */
package app.dranelin

import androidx.compose.runtime.Composable

object PointTopComposables {
    val content: @Composable () -> Unit =
        { showPassCodeScreen() }
}
