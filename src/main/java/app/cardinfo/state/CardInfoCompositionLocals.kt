/*
 * Holds a composable factory that yields the card info store; if no provider supplies one, the
 * default factory throws when called.
 */
package app.cardinfo.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

internal val LocalCardInfoViewModelFactory: ProvidableCompositionLocal<@Composable () -> CardInfoStore> =
    compositionLocalOf<@Composable () -> CardInfoStore> {
        { error("not LocalCardInfoViewModelFactory provided") }
    }
