/*
 * Keeps a single stored lambda that draws displayLegacyContent when invoked.
 */
package app.otp.input

import androidx.compose.runtime.Composable

/**
 * Holds one shared composable lambda that renders displayLegacyContent.
 */
object ComposableSingletons {
    val content: @Composable () -> Unit = { displayLegacyContent() }
}
