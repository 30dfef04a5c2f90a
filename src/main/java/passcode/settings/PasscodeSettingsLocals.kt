/*
 * Declares the composition local that holds the store factory, plus a property that calls it.
 */
package passcode.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * Until providePasscodeSettings supplies a factory, reading this yields the throwing fallback.
 */
val LocalCydeNixViewModelFactory = compositionLocalOf(defaultFactory = PasscodeFactoryProvider)

/**
 * CompositionLocalの参照をサポートするブリッジ用実装
 */
val currentCydeNixViewModel: CydeNixStore
    @Composable
    get() = LocalCydeNixViewModelFactory.current()
