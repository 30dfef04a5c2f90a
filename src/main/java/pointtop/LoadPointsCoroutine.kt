/*
 * Suspends while the list animates its scroll back to the first item.
 */
package pointtop

import androidx.compose.foundation.lazy.LazyListState

private suspend fun LoadPointsCoroutine(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
