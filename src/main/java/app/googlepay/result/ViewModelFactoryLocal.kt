/*
 * Holds the screen's store factory; without a provider, invoking the default factory throws an
 * error.
 */
package app.googlepay.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalFendeNiaViewModelFactory = compositionLocalOf<@Composable () -> GPayResultStore> {
    { error("not LocalFendeNiaViewModelFactory provided") }
}
