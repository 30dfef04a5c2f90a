package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * Draws a small rounded royal-blue marker, then a 10dp gap, then the caller's title content, all
 * in one vertically centred row.
 */
@Composable
fun TitledContainer(modifier: Modifier = Modifier, TitleComposable: @Composable () -> Unit) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box fills the row height and its 7dp top padding pins the 3x12dp marker near the
        // top, not at the centre.
        Box(modifier = Modifier.fillMaxHeight().padding(top = 7.dp), contentAlignment = Alignment.TopStart) {
            Spacer(
                modifier =
                    Modifier.size(3.dp, 12.dp)
                        .align(Alignment.TopStart)
                        .background(AppColors.royalBlue, RoundedCornerShape(8.dp))
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        TitleComposable()
    }
}

/**
 * Draws a royal-blue bar whose height tracks the title text's measured height, then the text in
 * the given size style.
 */
@Composable
fun AreaTitle(
    modifier: Modifier = Modifier,
    areaTitle: String,
    size: IconSize = IconSize.SIZE_18,
    startPadding: Dp = 8.dp,
    endPadding: Dp = 5.dp,
    topPadding: Dp = 6.dp,
    bottomPadding: Dp = 8.dp,
) {
    Row(
        modifier = modifier.padding(vertical = 1.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Starts at 0dp, so the bar has no height until the first text layout writes this state
        // and triggers recomposition.
        val offset = remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current

        // The bar's width comes from endPadding, its corner radius from bottomPadding, and
        // topPadding pads inside it.
        Box(
            modifier =
                Modifier.background(AppColors.royalBlue, RoundedCornerShape(bottomPadding))
                    .width(endPadding)
                    .height(offset.value)
                    .padding(top = topPadding)
        )

        Spacer(modifier = Modifier.width(startPadding))

        // Example: a 48px-high layout at density 2 gives 24dp, so the bar becomes 16dp tall.
        Text(
            areaTitle,
            modifier = Modifier.testTag("blue_oval_section_title"),
            // The bar follows the laid-out text height, 8dp shorter.
            onTextLayout = { result ->
                offset.value = with(density) { result.size.height.toDp() } - 8.dp
            },
            style = size.textStyle(color = AppColors.titleText),
        )
    }
}
