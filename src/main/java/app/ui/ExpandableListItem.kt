/*
 * Builds the item lambda for a lazy list of indicator dots. Each index becomes a square of spacing
 * dp in the given shape, filled with selectedColor when it equals selectedIndex. Each dot's
 * graphics layer comes from AlphaLayerConfig, keyed by whether the dot is selected and whether it
 * lies outside a window of count / 2 items before or after the selection.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

/**
 * Example with count 5 (half 2), selectedIndex 6 and lastIndex 20: isLeading holds for indices 0
 * to 4 (index <= 4 and index < 16), and isAdjacent holds for 8 to 18 (index >= 8 and index < 19).
 */
internal fun ExpandableListItem(
    selectedIndex: Int,
    count: Int,
    lastIndex: Int,
    arrangement: Shape,
    spacing: Float,
    selectedColor: Color,
    defaultColor: Color,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val isSelected = index == selectedIndex
    val half = count / 2
    // 선택 항목 뒤쪽으로 보이는 범위를 벗어난 항목
    val isAdjacent = (selectedIndex < half && index >= count - 1) ||
        (selectedIndex >= half && index >= selectedIndex + half && index < lastIndex - half + 1)
    // 선택 항목 앞쪽으로 보이는 범위를 벗어난 항목
    val isLeading = index <= selectedIndex - half && selectedIndex > half && index < lastIndex - count + 1

    val stableLayer = remember(
        isSelected,
        isLeading,
        isAdjacent,
        lastIndex,
        count,
    ) {
        // The config object is rebuilt only when one of the five keys changes, so recompositions
        // with the same flags pass the same instance to graphicsLayer.
        AlphaLayerConfig(isSelected, isLeading, isAdjacent, lastIndex, count)
    }

    // Spacer
    Box(
        modifier = Modifier
            .graphicsLayer(stableLayer)
            .clip(arrangement)
            .size(spacing.dp)
            .background(if (isSelected) selectedColor else defaultColor, arrangement)
    )
}
