/*
 * Wraps startRoute in a stored composable lambda for rendering elsewhere.
 */
package ekyc

import androidx.compose.runtime.Composable

internal object EkycComposables {
    val screenPreview: @Composable () -> Unit = { startRoute() }
}
