/*
 * A composable that layers a fading gradient, a top bar and a vertically scrolling body in one
 * Box, with the scroll offset driving how far the header has collapsed. Layout callbacks write the
 * header height, the content end and the container height into shared pixel states. Collapse
 * progress is the scroll offset over the header height, clamped to 0..1. The gradient fades in
 * with that progress, the content gets its inverse, and a trailing spacer sized from the collapse
 * range adds scroll room.
 */
package app.history

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt
import app.ui.TopBar
import app.theme2.HeaderGradientEnd
import app.theme2.HeaderGradientStart
import app.theme2.ScrollContentBackground

/**
 * The content lambda gets the inverse progress plus a callback it must attach to its header; until
 * that callback fires, headerHeightPx stays 0 and progress stays 0.
 */
@Composable
fun collapsibleSection(
    modifier: Modifier = Modifier,
    title: String,
    headerColor: Color,
    contentBackground: Color,
    headerHeight: Dp = 90.dp,
    minHeight: Dp = 40.dp,
    expanded: Boolean,
    onToggle: () -> Unit = {},
    scrollState: ScrollState = rememberScrollState(),
    headerContent: @Composable () -> Unit,
    content: @Composable (Float, (LayoutCoordinates) -> Unit) -> Unit,
) {
    val density = LocalDensity.current

    // All measurements are in pixels and stay 0 until the first layout pass reports them.
    val headerHeightPx = remember { mutableStateOf(0) }
    val contentHeightPx = remember { mutableStateOf(0) }
    val containerHeightPx = remember { mutableStateOf(0) }
    val collapseRangePx = remember { mutableStateOf(0) }

    val onHeaderPositioned = remember(headerHeightPx) {
        { coordinates: LayoutCoordinates ->
            headerHeightPx.value = with(density) { coordinates.size.height }
        }
    }

    // Takes the container height from the parent of the scrolling box, or 0 if there is none.
    // Example: header 200, content 1100 and container 1000 give overflow 100 and a collapse range
    // of 100; content 1500 gives overflow 500 and a range clamped to 0.
    val onContentPositioned = remember(headerHeightPx, contentHeightPx, collapseRangePx, containerHeightPx) {
        { coordinates: LayoutCoordinates ->
            val newHeight = coordinates.parentLayoutCoordinates?.let { parent ->
                with(density) { parent.size.height }
            } ?: 0
            containerHeightPx.value = newHeight
            // Part of the scrollable content that does not fit into the container
            val overflow = contentHeightPx.value - containerHeightPx.value
            collapseRangePx.value = (headerHeightPx.value - overflow).coerceAtLeast(0)
        }
    }

    // Example: with a 200 px header, scrolling 50 gives 0.25, and scrolling 300 is clamped to 1.
    val collapseProgress = if (headerHeightPx.value == 0) 0f else
        (scrollState.value.toFloat() / headerHeightPx.value).coerceIn(0f, 1f)

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(headerColor)
    ) {
        // Gradient behind the top bar that fades in while the header collapses
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight)
                .alpha(collapseProgress)
                .background(Brush.verticalGradient(listOf(HeaderGradientStart, HeaderGradientEnd)))
                .zIndex(1f)
        )

        // zIndex 10 keeps the bar above the gradient at 1 and the scrolling body at the default 0.
        TopBar(
            modifier = Modifier
                .height(headerHeight)
                .zIndex(10f),
            title = title,
            expanded = expanded,
            onClick = onToggle,
        )

        // onGloballyPositioned comes before verticalScroll, so it sees this box's own bounds
        // rather than the scrolled content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned(onContentPositioned)
                .verticalScroll(scrollState)
                .background(ScrollContentBackground)
        ) {
            headerContent()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(ScrollContentBackground)
            ) {
                // Pushes the content down by the header height so it starts below the top bar.
                Spacer(modifier = Modifier.height(headerHeight))

                // Passes 1 at the top, falling to 0 once the body has scrolled one header height.
                content(1f - collapseProgress, onHeaderPositioned)

                // Records where the content ends, measured from the top of the scrollable area
                val onContentEndPositioned = remember(contentHeightPx, scrollState) {
                    { coordinates: LayoutCoordinates ->
                        val contentEndY = coordinates.positionInRoot().y.roundToInt()
                        // The root-relative Y moves up as the body scrolls, so adding the offset
                        // keeps the value steady. Example: an end at y 800 while scrolled 300
                        // records 1100.
                        contentHeightPx.value = scrollState.value + contentEndY
                    }
                }
                Spacer(modifier = Modifier.onGloballyPositioned(onContentEndPositioned))

                // Extra space so the content can always scroll far enough to collapse the header
                val minHeightPx = with(density) { minHeight.roundToPx() }
                // The spacer is never shorter than minHeight; at density 2 the default 40 dp gives
                // at least 80 px even when the collapse range is 0.
                val effectiveHeight = if (collapseRangePx.value < minHeightPx) minHeightPx else collapseRangePx.value
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(with(density) { effectiveHeight.toDp() })
                        .background(contentBackground)
                )
            }
        }
    }
}
