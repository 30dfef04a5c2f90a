package accountbalance.service

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Provides the account balance service view model factory to [content].
 */
@Composable
internal fun BalanceContent(
    content: @Composable () -> Unit,
) {
    // Binds the balance factory for content; a missing binding fails only when read.
    CompositionLocalProvider(
        LocalViewModelFactoryHolder.factory provides { BalanceViewModelFactory() },
        content = content,
    )
}
