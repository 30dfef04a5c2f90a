package app.normevel

import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

// Layout block that places the child so its first baseline sits 17.dp below the top.
internal val BaselineAlignLayout: MeasureScope.(Measurable, Constraints) -> MeasureResult =
    { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        // Where the baseline is measured to be from the top of placeable.
        val baselineOffset = placeable[FirstBaseline]
        val topOfBox = 17.dp.roundToPx()
        val offset = topOfBox - baselineOffset
        val boxHeight = placeable.height + offset
        layout(placeable.width, boxHeight) {
            // Offset is 17.dp minus the measured baseline. A font whose baseline sits lower than
            // 17.dp gives a negative offset, which shifts the text up and shrinks the reported
            // height.
            placeable.placeRelative(0, offset)
        }
    }
