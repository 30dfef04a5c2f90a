/*
 * Draws one column of a vertical bar chart inside a lazy list. The item's value divided by total
 * sets the bar height, scaled to maxBarWidth, and the label sits 8dp below the bar. An instance
 * holds the settings for the whole chart and is invoked once for each list index. It reads
 * selectedState on every call, so a change to that state recomposes which bar is highlighted.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme2.AppColors

/**
 * Holds the settings shared by every column. items is indexed by the raw list index, while
 * selectedState and the test tags count from startIndex. padding scales the alpha of both the bar
 * and the label.
 */
internal class BarChartItems(
    private val items: List<app.ui.ChartItem>,
    private val maxBarWidth: Dp,
    private val total: Long,
    private val gap: Dp,
    private val selectedState: MutableState<Int>,
    private val startIndex: Int,
    private val highlightSelected: Boolean,
    private val padding: Float,
    private val labelOffset: Dp,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val label = item.label
        val value = item.value
        val isUnDetermined = item.isUnDetermined
        // Null and negative values count as 0, so such a bar has zero height. For example, value
        // 30 with total 120 gives 0.25, and with maxBarWidth 200.dp the bar is 50.dp tall. Values
        // above total give more than maxBarWidth, and the height modifiers below cap that.
        val percent = (value?.coerceAtLeast(0L) ?: 0L).toFloat() / total
        val barWidth = maxBarWidth * percent
        // selectedState holds a position counted from startIndex. With startIndex 2 and a selected
        // value of 1, the item at index 3 is the selected one.
        val isSelected = index == selectedState.value + startIndex

        Column(
            modifier = Modifier.width(gap).wrapContentHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            // This box always has the height of the Spacer below, and BottomEnd alignment puts
            // every bar on its bottom edge, so bars of any height share one baseline and the
            // labels line up.
            Box(
                modifier = Modifier.wrapContentWidth(),
                contentAlignment = Alignment.BottomEnd
            ) {
                // keeps the box at the full chart height
                Spacer(
                    modifier = Modifier.height(maxBarWidth + labelOffset)
                )
                // A white bar of the same height is drawn first under the selected bar, so the
                // selected gradient shows over white instead of over the chart background.
                if (isSelected) {
                    Box(
                        modifier = Modifier
                            .width(20.dp)
                            .height(barWidth.coerceAtMost(maxBarWidth))
                            .clip(
                                RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 12.dp
                                )
                            )
                            .background(AppColors.white)
                    )
                }
                // The gradient runs from the top of the bar to its bottom, because an infinite end
                // offset means the end of the drawn area. The semantics receive the uncapped
                // height.
                Box(
                    modifier = Modifier
                        .width(20.dp)
                        .height(barWidth.coerceAtMost(maxBarWidth))
                        .clip(
                            RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 12.dp
                            )
                        )
                        .background(
                            brush = Brush.linearGradient(
                                if (isUnDetermined) {
                                    // Undetermined values get a flat gray, made by giving the same
                                    // colour twice.
                                    listOf(
                                        AppColors.paleGray,
                                        AppColors.paleGray
                                    )
                                } else {
                                    listOf(
                                        AppColors.slate,
                                        AppColors.ocean
                                    )
                                },
                                start = Offset(0f, 0f),
                                end = Offset(0f, Float.POSITIVE_INFINITY)
                            ),
                            alpha = padding * if (isSelected) {
                                // Unselected bars are dimmed to 0.3 of padding: padding 1 gives
                                // alpha 0.3, and padding 0.5 gives 0.15.
                                1f
                            } else {
                                0.3f
                            }
                        )
                        .testTag("bar_chart_vertical_graph:index-${index - startIndex}")
                        .semantics(properties = GraphHeightSemantics(barWidth.value))
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = label,
                modifier = Modifier
                    .alpha(padding)
                    .testTag("bar_chart_label_text:index-${index - startIndex}"),
                style = TextStyle(
                    color = AppColors.deepBlue,
                    fontSize = 12.sp,
                    fontWeight = if (isSelected && highlightSelected) {
                        // Bold needs both the selection and highlightSelected, while the bar
                        // dimming above ignores that flag.
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    },
                )
            )
        }
    }
}
