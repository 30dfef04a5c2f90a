/*
 * Supplies the filtering store through a composition local whose default factory throws.
 */
package filtering

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalFilteringViewModelFactory =
    compositionLocalOf<@Composable () -> FilteringStore> { { FilteringViewModelFactoryFallback() } }

/**
 * Calls the nearest provided factory, so it fails unless an ancestor provides one.
 */
@Composable
fun provideFilteringViewModel(): FilteringStore = LocalFilteringViewModelFactory.current()
