/*
 * Exposes setupScreenComposable through one composable property for callers to render.
 */
package app.googlepay.setup

import androidx.compose.runtime.Composable

/** What the Google Pay main-card-set-complete screen shows: the setup screen. */
object GooglePaySetupProps {
    val placeholder: @Composable () -> Unit = setupScreenComposable
}
