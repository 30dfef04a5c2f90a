/*
 * Fallback factory that throws IllegalStateException when invoked, because no real factory was
 * provided.
 */
package zenrovan

import androidx.compose.runtime.Composable

object DefaultViewModelFactoryProvider {
    val factory: @Composable () -> ZenroVanChangeViewModelContract = {
        error("not LocalZenroVanChangeViewModelFactory provided")
    }
}
