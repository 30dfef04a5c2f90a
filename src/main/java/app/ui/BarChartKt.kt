/*
 * Draws a horizontally scrolling bar chart whose selected item sits under a fixed vertical center
 * line, over a grid of horizontal lines. The outer Box measures its own width and root position,
 * and from these BarChart derives how many empty placeholder items pad each end and which scroll
 * offset, safeValue, centers an item. Three effects share listState, selectedState and flagState:
 * one turns scroll offset changes into a selection, one jumps to the selection when the padding
 * changes, and one snaps back to safeValue when a scroll stops. When isAnimating is true the chart
 * is dimmed and covered by a bordered surface.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation.dpToPxRounded
import app.navigation.pxToDp
import app.ui.extensions.drawColoredShadow
import app.ui.extensions.disableScrolling
import app.theme2.ChartBackgroundColor
import app.theme2.ChartBaseLineColor
import app.theme2.ChartCenterLineColor
import app.theme2.ChartGridLineColor
import kotlin.math.roundToInt

@Composable
fun BarChart(
    modifier: Modifier = Modifier,
    graphItemList: List<ChartItem>,
    animationDuration: Long,
    isAnimating: Boolean = false,
    selectedState: MutableState<Int> = remember { mutableStateOf(0) },
    alphaFactor: Float = 1f,
    barWidth: Float = 24f,
    barSpacing: Float = 43f,
    itemHeight: Float = 44f,
    maxBarWidth: Float = 176f,
    highlightSelected: Boolean = true
) {
    // Measured height in pixels; it sizes the overlay shown while isAnimating is true.
    val totalHeight = remember { mutableStateOf(0) }
    // Measured width in pixels; it drives placeholderCount, so it is 0 until the first layout
    // pass.
    val totalWidth = remember { mutableStateOf(0) }
    // Root x position of the chart; it is added back so that the root-based centerLineX becomes
    // chart-relative.
    val chartOffsetX = remember { mutableStateOf(0f) }
    // Root x of the center line, half the Row width plus the Row's root x.
    val centerLineX = remember { mutableStateOf(0f) }
    // Empty items added on each side so that the outer bars can reach the center line
    val placeholderCount = (totalWidth.value / 2f / dpToPxRounded(itemHeight.dp, getDensity())).roundToInt()
    // Scroll offset that puts the selected bar under the center line
    val scrollValue = dpToPxRounded(((placeholderCount + 0.5f) * itemHeight).dp, getDensity()) - centerLineX.value.roundToInt()
    // The root x terms cancel, for example: width 1000 px, item 100 px and chart at root x 40 give
    // placeholderCount 5, centerLineX 540, scrollValue 550 - 540 = 10, and maybeValue 40 + 10 =
    // 50.
    val maybeValue = chartOffsetX.value.roundToInt() + scrollValue
    // The offset is clamped at 0 before scrollToItem and the comparisons below use it.
    val safeValue = if (maybeValue < 0) 0 else maybeValue

    // Set only after the initial jump to the selection and a short delay.
    val flagState = remember { mutableStateOf(false) }
    // Platform short animation duration in milliseconds, used as that delay.
    val shortAnimTime = integerResource(android.R.integer.config_shortAnimTime)
    val listState = rememberLazyListState()
    // Half an item in pixels, the threshold for moving the selection by one.
    val halfItemPx = dpToPxRounded(itemHeight.dp, getDensity()) / 2
    val scope = rememberCoroutineScope()

    // Runs again on every change of the first visible item's offset.
    LaunchedEffect(listState.firstVisibleItemScrollOffset) {
        if (isAnimating) {
            // While animating, scrolling is disabled once the list rests exactly at the centering
            // offset.
            if (listState.firstVisibleItemScrollOffset == safeValue && !listState.isScrollInProgress) {
                listState.disableScrolling(scope)
            }
        } else {
            // Stays false until the initial scrollToItem has settled, so layout-time offset
            // changes cannot overwrite the stored selection. An empty list has nothing to select.
            if (!flagState.value || graphItemList.isEmpty()) {
                return@LaunchedEffect
            }
            val firstIndex = listState.firstVisibleItemIndex
            // Move the selection by one item once the offset passes half an item
            val step = if (safeValue < halfItemPx) {
                // With safeValue 30 and halfItemPx 50, an offset above 80 selects the next item;
                // with safeValue 50 no offset can move forward, and an offset below 0 would step
                // back.
                if (listState.firstVisibleItemScrollOffset > safeValue + halfItemPx) 1 else 0
            } else if (listState.firstVisibleItemScrollOffset < safeValue - halfItemPx) {
                -1
            } else {
                0
            }
            // The list has placeholderCount leading placeholders, so with a placeholder on screen
            // firstIndex lines up with the data index; coerceIn keeps it inside graphItemList.
            val index = (firstIndex + step).coerceIn(0, graphItemList.size - 1)
            // Only a changed index is written, so an unchanged offset leaves the selection as it
            // is.
            if (selectedState.value != index) {
                selectedState.value = index
            }
        }
    }

    // Runs again when the width change alters the padding, including the first real measurement
    // after the width starts at 0.
    LaunchedEffect(placeholderCount) {
        if (listState.layoutInfo.totalItemsCount > 0) {
            scope.launch {
                // Scrolling to list index i with offset safeValue puts list item i +
                // placeholderCount, which is data item i, under the center line.
                listState.scrollToItem(selectedState.value, safeValue)
                delay(shortAnimTime.toLong())
                flagState.value = true
            }
        }
    }

    // Fires when scrolling starts or stops; on stop it snaps the list back so the selected item is
    // centered.
    LaunchedEffect(listState.isScrollInProgress) {
        if (listState.firstVisibleItemScrollOffset != safeValue && !listState.isScrollInProgress) {
            scope.launch {
                listState.animateScrollToItem(selectedState.value, safeValue)
            }
        }
    }

    // Placeholders have no value and an empty label and are added at both ends of the list.
    val placeholders = List(placeholderCount) { ChartItem(null, "", false) }
    val listItems = placeholders + graphItemList + placeholders
    // The clamped alpha is cut to a fifth while animating, for example 0.5 becomes 0.1.
    val percentValue = alphaFactor.coerceIn(0f, 1f)
    val doubleValue = if (isAnimating) {
        0.2f
    } else {
        1f
    }
    val alphaCheck = percentValue * doubleValue

    // Each measurement is written only when it differs from the stored value.
    Box(
        modifier = modifier.onGloballyPositioned { coordinates ->
            val height = coordinates.size.height
            if (totalHeight.value != height) {
                totalHeight.value = height
            }
            val width = coordinates.size.width
            if (totalWidth.value != width) {
                totalWidth.value = width
            }
            val x = coordinates.positionInRoot().x
            if (chartOffsetX.value != x) {
                chartOffsetX.value = x
            }
        }
    ) {
        // Grid: a gap of barWidth, four thin lines separated by barSpacing, then a 2 dp base line;
        // with the defaults this is 24 + 4 × 43 + 4 + 2 = 202 dp.
        Column(Modifier.alpha(alphaCheck)) {
            Spacer(Modifier.height(barWidth.dp))
            Spacer(
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(ChartGridLineColor)
            )
            // Three more grid lines follow the first, each after a barSpacing gap.
            repeat(3) {
                Spacer(Modifier.height(barSpacing.dp))
                Spacer(
                    Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(ChartGridLineColor)
                )
            }
            Spacer(Modifier.height(barSpacing.dp))
            Spacer(
                Modifier
                    .height(2.dp)
                    .fillMaxWidth()
                    .background(ChartBaseLineColor)
            )
        }

        // A full-width Row that centers a single line, so its midpoint is the chart's center and
        // is measured here.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .alpha(alphaCheck)
                .onGloballyPositioned { coordinates ->
                    val center = coordinates.size.width / 2f + coordinates.positionInRoot().x
                    if (centerLineX.value != center) {
                        centerLineX.value = center
                    }
                }
                .testTag("bar_chart_center_line"),
            horizontalArrangement = Arrangement.Center
        ) {
            // The center line is maxBarWidth plus barWidth tall, 200 dp with the defaults, with
            // rounded bottom corners.
            Box(
                Modifier
                    .width(2.dp)
                    .height((maxBarWidth + barWidth).dp)
                    .clip(RoundedCornerShape(bottomEnd = 1.dp, bottomStart = 1.dp))
                    .background(ChartCenterLineColor)
            )
        }

        // reverseLayout lays the items out from the right, so firstVisibleItemIndex counts from
        // the right edge.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(ChartBackgroundColor)
                .testTag("bar_chart_graph_scrollable_row"),
            state = listState,
            reverseLayout = true,
            verticalAlignment = Alignment.Bottom
        ) {
            // Each item builder gets the whole padded list, placeholderCount and the shared
            // selection, and is then invoked with the item scope and list index.
            items(listItems.size) { index ->
                BarChartItems(
                    listItems,
                    maxBarWidth.dp,
                    animationDuration,
                    itemHeight.dp,
                    selectedState,
                    placeholderCount,
                    highlightSelected,
                    alphaCheck,
                    barWidth.dp
                )(this, index)
            }
        }

        // The overlay is as tall as the measured chart and is inset by 28 dp at the sides.
        if (isAnimating) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(pxToDp(totalHeight.value, getContext()).dp)
                    .padding(horizontal = 28.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(8.dp))
                // The surface has an empty body, so it shows only a bordered, shadowed card with
                // the raw alphaFactor applied.
                Surface(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .drawColoredShadow()
                        .alpha(alphaFactor),
                    shape = RoundedCornerShape(8.dp),
                    color = MaterialTheme.colors.surface,
                    border = BorderStroke(2.dp, MaterialTheme.colors.primary),
                    elevation = 0.dp
                ) {
                }
            }
        }
    }
}
