/*
 * Throws when no filtering view model factory has been provided to the composition.
 */
package filtering

import androidx.compose.runtime.Composable

@Composable
fun FilteringViewModelFactoryFallback(): FilteringStore {
    throw IllegalStateException("not LocalFilteringViewModelFactory provided")
}
