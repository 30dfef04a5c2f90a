package app.cardusage2

import androidx.compose.runtime.Composable

/**
 * Holds a single composable lambda wrapping SydeNixScreen, kept in this object.
 */
object CardUsageComposables {

    val cachedContent: @Composable () -> Unit = {
        SydeNixScreen()
    }
}
