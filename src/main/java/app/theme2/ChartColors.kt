package app.theme2

import androidx.compose.ui.graphics.Color

/** Grid lines behind the bars. */
val ChartGridLineColor: Color = AppColors.lightGray

/** The baseline the bars stand on. */
val ChartBaseLineColor: Color = AppColors.dimGray

/** The centre line that marks the selected bar. */
val ChartCenterLineColor: Color = AppColors.brandBlue

/** The chart's background. */
val ChartBackgroundColor: Color = AppColors.white
