package app.ui.compose3

import androidx.compose.runtime.Composable

/**
 * Composable content that renders torveTroRoute.
 */
internal val ComposeContent: @Composable () -> Unit = { torveTroRoute() }
