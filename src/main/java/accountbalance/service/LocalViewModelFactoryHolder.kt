/*
 * A composition local through which screens get a composable factory that produces an
 * AccountLinkProcessor. Without a provider, reading it yields the failing default.
 */
package accountbalance.service

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

internal object LocalViewModelFactoryHolder {
    val factory: ProvidableCompositionLocal<@Composable () -> AccountLinkProcessor>
            = compositionLocalOf { MissingViewModelFactoryProvider.instance }
}
