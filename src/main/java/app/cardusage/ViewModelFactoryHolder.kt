/*
 * Holds the composition local that supplies the store factory; composables without a provider get
 * the throwing default.
 */
package app.cardusage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

internal object ViewModelFactoryHolder {

    /**
     * compositionLocalOf recomposes readers when a different factory is provided.
     */
    val viewModelFactory = compositionLocalOf<@Composable () -> SydeNixContentChangeStore> {
        MissingViewModelFactory.instance
    }
}
