/*
 * Composition local holding a composable store factory; its default factory throws through
 * MissingViewModelFactory.
 */
package app.cardinfo.otpdestination

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object CardInfoOtpDestinationLocals {
    val LocalViewModelFactory = compositionLocalOf<@Composable () -> CardInfoOtpDestinationStore> {
        @Composable { MissingViewModelFactory() }
    }
}
