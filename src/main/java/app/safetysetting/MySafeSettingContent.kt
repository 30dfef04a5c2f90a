package app.safetysetting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Provides [RealViewModelFactory] as the view model factory to [content].
 */
@Composable
fun MySafeSettingContent(
    content: @Composable () -> Unit
) {
    // Content outside this provider gets the default factory, which throws when invoked.
    CompositionLocalProvider(
        MySafeSettingFactories.LocalMySafeSettingViewModelFactory provides { RealViewModelFactory() },
        content = content,
    )
}
