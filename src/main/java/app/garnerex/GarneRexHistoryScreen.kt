/*
 * Wraps screen content so that stores resolve through the Hilt-backed provider instead of the
 * default factory, which throws.
 */
package app.garnerex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun GarneRexHistoryScreen(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalViewModelFactory provides RealGarneRexHistoryViewModelProvider) {
        content()
    }
}
