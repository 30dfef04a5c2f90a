/*
 * Composition local for the view model factory, where the default throws unless a provider is set.
 */
package app.locked

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

internal object LockedViewModelFactoryHolder {

    val localFactory = compositionLocalOf<@Composable () -> LockedStoreProcessor> { LocalFactoryMissing }

}
