/*
 * Composition local for the store factory; without a provider such as Content, its default factory
 * throws.
 */
package app.seltanor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

internal object SeltaNorLocals {
    /**
     * compositionLocal for provide viewmodel
     */
    val LocalViewModelFactory = compositionLocalOf<@Composable () -> SeltaNorStore> {
        @Composable { MissingViewModelFactory() }
    }
}
