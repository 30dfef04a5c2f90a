/*
 * Lazily hands the throwing default factory to compositionLocalOf as its default.
 */
package zenrovan

import androidx.compose.runtime.Composable

object ViewModelFactoryLocalProvider : () -> @Composable () -> ZenroVanChangeViewModelContract {
    override fun invoke() = DefaultViewModelFactoryProvider.factory
}
