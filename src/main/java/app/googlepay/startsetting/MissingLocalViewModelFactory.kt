/*
 * Supplies a default processor factory that throws IllegalStateException when invoked.
 */
package app.googlepay.startsetting

import androidx.compose.runtime.Composable

val missingLocalViewModel: @Composable () -> GooglePayStartSettingProcessor = {
    error("not LocalFendeNiaViewModelFactory provided")
}
