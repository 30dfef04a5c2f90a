package app.util

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * [dp] in pixels at [density], rounded.
 */
fun dpToPx(dp: Int, density: Density): Int = with(density) { dp.dp.roundToPx() }
