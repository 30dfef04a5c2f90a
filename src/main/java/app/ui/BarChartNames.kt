package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * [BarChart] under the parameter names the usage home uses: [maxValue] is the value of a full
 * bar, and a dummy chart is dimmed under its overlay.
 */
@Composable
fun BarChart(
    modifier: Modifier = Modifier,
    items: List<ChartItem>,
    maxValue: Long,
    isDummy: Boolean,
    selectedIndex: MutableState<Int>,
    alphaRatio: Float,
) {
    BarChart(
        modifier = modifier,
        graphItemList = items,
        animationDuration = maxValue,
        isAnimating = isDummy,
        selectedState = selectedIndex,
        alphaFactor = alphaRatio,
    )
}
