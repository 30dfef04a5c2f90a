/*
 * Wraps content so view model lookups inside it use the Hilt-backed factory, not the throwing
 * default.
 */
package zenrovan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ZenroVanChangeScreen(content: @Composable () -> Unit) {
    CompositionLocalProvider(ViewModelFactoryLocalHolder.LocalLordeLioViewModelFactory provides ScreenViewModelFactory.factory, content = content)
}
