/*
 * Runs nested scrolling for a collapsing header above a LazyColumn. It moves the header offset
 * before the list scrolls and returns the part of the scroll the header used. minOffset must not
 * exceed maxOffset, or coerceIn throws IllegalArgumentException.
 */
package app.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import app.navigation.ScrollDirection

/**
 * Nested scrolling of a collapsing header over a list: a scroll up first moves the header, kept in
 * [offset], down to [minOffset] (minus the header's measured height), and a scroll down brings it
 * back to [maxOffset] once the list is at its top; [scrollDirection] records the last direction.
 */
class CollapsingHeaderConnection(
    var minOffset: Float,
    private val maxOffset: Float,
    val offset: MutableState<Float>,
    private val listState: LazyListState,
    private val scrollDirection: MutableState<ScrollDirection>,
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // The direction is updated on every pre-scroll, a zero delta included, before any early
        // return.
        scrollDirection.value = when {
            delta < 0f -> ScrollDirection.Up
            delta > 0f -> ScrollDirection.Down
            else -> ScrollDirection.NotScrolled
        }
        val listAtTop = listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        // A downward scroll while the list is not at its top goes to the list first, so the header
        // reappears only once the list reaches item 0 at offset 0.
        if (delta >= 0f && !listAtTop) return Offset.Zero
        // Example with minOffset -200 and maxOffset 0: offset -190 with delta -30 gives -220,
        // clamped to -200.
        val newOffset = (offset.value + delta).coerceIn(minOffset, maxOffset)
        // In that example the header uses -10, and the remaining -20 reaches the list. From offset
        // -50, a delta of -30 is used in full and the list does not move.
        val consumed = newOffset - offset.value
        offset.value = newOffset
        return Offset(0f, consumed)
    }
}
