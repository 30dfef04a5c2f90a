/*
 * Exposes the setup screen as a composable lambda that only renders SetupEntry.
 */
package app.googlepay.setup

import androidx.compose.runtime.Composable

val setupScreenComposable: @Composable () -> Unit = {
    SetupEntry()
}
