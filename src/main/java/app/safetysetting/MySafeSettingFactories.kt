/*
 * Composition local carrying the composable that yields the screen's processor. With no provider
 * it falls back to ViewModelFactoryProvider, whose factory throws.
 */
package app.safetysetting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

internal object MySafeSettingFactories {
    val LocalMySafeSettingViewModelFactory: androidx.compose.runtime.ProvidableCompositionLocal<
            @Composable () -> MySafeSettingProcessor
            > = compositionLocalOf(defaultFactory = ViewModelFactoryProvider)
}
