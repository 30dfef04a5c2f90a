package app.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** The month of a yyyyMMdd date as a chart label ("12月"); the text as given when it is no date. */
fun formatMonthLabel(date: String): String =
    if (date.length < 6) date else date.substring(4, 6).toIntOrNull()?.let { "${it}月" } ?: date

/** [px] pixels in dp at [density]. */
fun pxToDp(px: Int, density: Density): Dp = with(density) { px.toDp() }
