package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The error screen, laid over a screen whose data could not be loaded ([hasLoadError]).
 */
@Composable
fun NoNetworkScreen(modifier: Modifier = Modifier, hasLoadError: Boolean) = ErrorScreen(modifier = modifier, visible = hasLoadError)
