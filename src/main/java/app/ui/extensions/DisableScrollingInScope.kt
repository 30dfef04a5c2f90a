package app.ui.extensions

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Blocks user scrolling of the list from [scope] until that scope is cancelled.
 */
public fun LazyListState.disableScrolling(scope: CoroutineScope): Job =
    scope.launch { disableScrolling() }
