package app.home.cards

import androidx.compose.ui.graphics.Color

/**
 * The two ends of a progress gauge's gradient: the arc runs from [colorStart] to [colorEnd].
 */
data class ProgressColorScheme(val colorStart: Color, val colorEnd: Color)
