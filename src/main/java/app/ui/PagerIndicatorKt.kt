/*
 * Draws one indicator per page in a LazyRow whose width fits at most maxVisible indicators. The
 * row scrolls whenever selectedPage changes, so the selected indicator sits in the middle of the
 * window. Each item is drawn by ExpandableListItem with the selected page, maxVisible and page
 * count.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import kotlin.math.abs

@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    maxVisible: Int = 5,
    indicatorSize: Float = 4f,
    shape : Shape = CircleShape,
    spacing : Float = 4f,
    selectedColor : Color = AppColors.royalBlue,
    defaultColor : Color = Color.Transparent,
    pageCount : Int,
    selectedPage : Int
) {
    val listState = rememberLazyListState()

    // Width that fits the visible indicators and the gaps between them
    val visibleCount = if (pageCount >= maxVisible) maxVisible else pageCount
    // Example: pageCount 8, maxVisible 5, size 4, spacing 4 gives 5*4 + 4*4 = 36 dp.
    val windowWidth = visibleCount * indicatorSize + (visibleCount - 1) * spacing

    // Indicator size in pixels
    val center = with(LocalDensity.current) {
        // Holds the full indicator size in pixels, not half of it.
        indicatorSize.dp.toPx()
    }

    // Keyed on selectedPage, so it restarts on each change, and a new selection cancels a scroll
    // still running.
    LaunchedEffect(selectedPage) {
        // Viewport width in pixels, read when the effect starts.
        val itemSize = listState.layoutInfo.viewportEndOffset - listState.layoutInfo.viewportStartOffset
        // Both branches use the same offset. With 8 px indicators and a 72 px viewport it is 4 -
        // 36 = -32, so the item's center lands at the viewport center.
        if (abs(selectedPage - listState.firstVisibleItemIndex) < maxVisible) {
            // Animate when the target is fewer than maxVisible items away from the first visible one
            listState.animateScrollToItem(index = if (selectedPage < 0) 0 else selectedPage, scrollOffset = (center/2 - itemSize/2).toInt())
        } else {
            // Jump directly when the target is farther away
            listState.scrollToItem(index = selectedPage, scrollOffset = (center/2 - itemSize/2).toInt())
        }
    }

    // The vertical contentPadding reuses spacing, so the row is indicatorSize plus twice spacing
    // tall.
    LazyRow(
        modifier = modifier
            .width(windowWidth.dp)
            .testTag("page_indicator"),
        state = listState,
        contentPadding = PaddingValues(vertical = spacing.dp),
        horizontalArrangement = Arrangement.spacedBy(spacing.dp),
    ) {
        items(count = pageCount) {
            ExpandableListItem(
                selectedPage,
                maxVisible,
                pageCount,
                shape,
                indicatorSize,
                selectedColor,
                defaultColor
            )
        }
    }
}
