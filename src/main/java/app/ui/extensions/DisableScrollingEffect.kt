package app.ui.extensions

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.awaitCancellation

/**
 * Holds the list's scroll with a priority that blocks user input until cancelled.
 */
public suspend fun LazyListState.disableScrolling(): Unit =
    scroll(MutatePriority.PreventUserInput) { awaitCancellation() }
