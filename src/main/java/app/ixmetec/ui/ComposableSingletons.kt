/*
 * Holds one shared composable lambda that renders CydeNixScreen with no arguments.
 */
package app.ixmetec.ui

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val cydeNixScreenLambda: @Composable () -> Unit = {
        CydeNixScreen()
    }
}
