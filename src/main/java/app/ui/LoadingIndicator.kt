/*
 * Wraps LoadingScreen in a box so callers can size and place the overlay with a modifier.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import loadingview.LoadingScreen

/**
 * The loading overlay placed in [modifier]'s bounds, shown while [isLoading].
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier, isLoading: Boolean) {
    Box(modifier = modifier) {
        LoadingScreen(isLoading = isLoading)
    }
}
