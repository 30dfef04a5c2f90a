/*
 * Draws a full-width box filled with a vertical gradient at a fixed height, and places the given
 * content in its top-start corner. The default is two theme colors at 90 tall, with empty content.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

@Suppress("FunctionName", "LongParameterList", "DEPRECATION")
@Composable
fun SecondaryAppBar(
    modifier: Modifier = Modifier,
    height: Float = 90f,
    colors: List<Color> = listOf(
        AppColors.lavender,
        AppColors.blueHighlight
    ),
    content: @Composable () -> Unit = NoPaymentHistoryContentDefault,
) {
    // The modifiers run in order: the gradient background, then full width, then the height. The
    // float height becomes dp, so 90f gives 90.dp.
    Box(
        modifier = modifier
            .background(
                brush = Brush.verticalGradient(colors = colors)
            )
            .fillMaxWidth()
            .height(height.dp)
            .testTag("Secondary app bar"),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * With this default, SecondaryAppBar shows only the gradient background when no content is passed.
 */
@Suppress("DEPRECATION")
private val NoPaymentHistoryContentDefault: @Composable () -> Unit = {}
