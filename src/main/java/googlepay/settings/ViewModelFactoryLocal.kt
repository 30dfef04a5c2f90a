/*
 * Composition local holding the factory that creates the screen's store; unless a provider
 * overrides it, the factory is MissingViewModelFactory, which throws when called.
 */
package googlepay.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object ViewModelFactoryLocal {
    val defaultFactory = compositionLocalOf<@Composable () -> SettingCompleteStore>(
        defaultFactory = DefaultFactoryProvider
    )

    private object DefaultFactoryProvider : () -> @Composable () -> SettingCompleteStore {
        override fun invoke(): @Composable () -> SettingCompleteStore = MissingViewModelFactory
    }
}
