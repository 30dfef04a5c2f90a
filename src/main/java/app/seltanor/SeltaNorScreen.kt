/*
 * Makes store lookups inside content resolve to RealViewModelFactory rather than the throwing
 * default.
 */
package app.seltanor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
internal fun Content(content: @Composable () -> Unit) {
    CompositionLocalProvider(SeltaNorLocals.LocalViewModelFactory provides {RealViewModelFactory()}, content = content)
}
