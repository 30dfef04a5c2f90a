/*
 * Lays out a screen with a fixed-height header, a content slot overlapping the header's lower
 * edge, and colored background bands sized from the content. Scaffold builds a HeaderImage header
 * and forwards everything else to ScaffoldWithHeader. That function's measure policy finds its
 * five children by position and stacks them with zIndex.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.ui.extensions.gradientBackground

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    headerHeight: Dp = 100.dp,
    horizontalPadding: Dp = 10.dp,
    verticalPadding: Dp = 10.dp,
    spacing: Dp = 4.dp,
    bottomColor: Color = AppColors.clear,
    middleColor: Color = AppColors.white,
    topColor: Color = AppColors.ivory,
    alpha: Float = 1f,
    overrideAlpha: Float? = null,
    content: @Composable () -> Unit,
) {
    // The same alpha that drives the top band is also passed to the header gradient as startColor.
    ScaffoldWithHeader(
        modifier = modifier,
        headerContent = {
            HeaderImage(
                modifier = Modifier.gradientBackground(
                    startColor = alpha,
                ),
            )
        },
        headerHeight = headerHeight,
        horizontalPadding = horizontalPadding,
        verticalPadding = verticalPadding,
        spacing = spacing,
        bottomColor = bottomColor,
        middleColor = middleColor,
        topColor = topColor,
        alpha = alpha,
        overrideAlpha = overrideAlpha,
        content = content,
    )
}

/**
 * headerContent must emit exactly one layout child, because the measure policy reads children by
 * index and any extra or missing node shifts every later slot.
 */
@Composable
fun ScaffoldWithHeader(
    modifier: Modifier = Modifier,
    headerContent: @Composable () -> Unit,
    headerHeight: Dp = 100.dp,
    horizontalPadding: Dp = 10.dp,
    verticalPadding: Dp = 10.dp,
    spacing: Dp = 4.dp,
    bottomColor: Color = AppColors.clear,
    middleColor: Color = AppColors.white,
    topColor: Color = AppColors.ivory,
    alpha: Float = 1f,
    overrideAlpha: Float? = null,
    content: @Composable () -> Unit,
) {

    // A non-null overrideAlpha wins; otherwise alpha is divided by 1.2 and clamped, so 1f gives
    // about 0.83 and 1.5f gives 1.25, clamped to 1.
    val topAlpha = overrideAlpha ?: (alpha / 1.2f).coerceIn(0f, 1f)

    Layout(
        modifier = modifier,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                // The header is forced to the full max width and headerHeight in pixels, whatever
                // size it prefers.
                val headerPlaceable = measurables[0].measure(
                    Constraints.fixed(
                        constraints.maxWidth,
                        height = headerHeight.roundToPx()
                    )
                )
                // Content keeps the incoming constraints, and its height drives the background
                // bands.
                val contentPlaceable = measurables[1].measure(constraints)

                // Top band height is content height minus both paddings, floored at 0: 300px with
                // 10dp+10dp at density 1 gives 280, while 15px gives 0.
                val topPlaceable = measurables[2].measure(
                    Constraints.fixed(
                        width = constraints.maxWidth,
                        height = maxOf(
                            contentPlaceable.height - (horizontalPadding + verticalPadding).roundToPx(),
                            0
                        )
                    )
                )

                // Same height as the top band, computed with an if instead of maxOf.
                val middlePlaceable = measurables[3].measure(
                    Constraints.fixed(
                        width = constraints.maxWidth,
                        height = if (contentPlaceable.height - (horizontalPadding + verticalPadding).roundToPx() >= 0)
                            contentPlaceable.height - (horizontalPadding + verticalPadding).roundToPx()
                        else
                            0
                    )
                )
                // Index 4 is the bottom background Box, with height verticalPadding plus spacing,
                // which is 14px for the defaults at density 1.
                val buttonPlaceable = measurables[4].measure(
                    Constraints.fixed(
                        width = constraints.maxWidth,
                        height = (verticalPadding + spacing).roundToPx()
                    )
                )

                // The reported height leaves out the bottom band and the content's overhang below
                // the middle band, so both draw outside the measured bounds.
                val totalHeight = headerPlaceable.height + middlePlaceable.height
                var yPosition = 0
                // With the defaults at density 1, a 100px header and 300px content, the middle
                // band spans 100–380, content 90–390, the bottom band 380–394, and the layout
                // reports 380.
                return layout(constraints.maxWidth, totalHeight) {
                    // Place header at top
                    headerPlaceable.place(0, 0, zIndex = 1f)

                    // Backgrounds start below the header
                    yPosition += headerPlaceable.height
                    // The top band shares the middle band's bounds, but zIndex -1 draws it beneath
                    // everything, so it shows only where middleColor is translucent.
                    topPlaceable.place(0, yPosition, zIndex = -1f)
                    middlePlaceable.place(0, yPosition, zIndex = 1f)

                    yPosition += middlePlaceable.height
                    // zIndex 0 keeps this band under the zIndex-1 content it sits behind.
                    buttonPlaceable.place(
                        0,
                        yPosition,
                        zIndex = 0f
                    )

                    // Content overlaps the bottom of the header
                    contentPlaceable.place(0, headerPlaceable.height - horizontalPadding.roundToPx(), zIndex = 1f)

                }
            }
        },
        content = {
            // header
            headerContent()

            // content
            Box(modifier = Modifier.wrapContentSize()) {
                // The Box makes content a single child at index 1, however many nodes content
                // emits.
                content()
            }
            // top background
            Box(modifier = Modifier
                .alpha(topAlpha)
                .background(topColor)
                .fillMaxWidth())

            // middle background
            Box(modifier = Modifier
                .background(middleColor)
                .fillMaxWidth())

            // bottom background
            Box(modifier = Modifier
                .alpha(1f)
                .background(bottomColor)
                .fillMaxWidth())
        }
    )
}
