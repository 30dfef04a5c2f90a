/*
 * Composition local holding the store factory; its default fails unless a screen provides one.
 */
package app.garberix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object GarbeRixFactoryHolder {
    val localViewModelFactory = compositionLocalOf<@Composable () -> GarbeRixStore> { { MissingViewModelFactory() } }
}
