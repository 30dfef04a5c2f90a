/*
 * Supplies a RippleTheme with alpha 0.5 in every interaction state. Its default colour is
 * AppColors.white, replaced by Color.White only in a dark theme when luminance is below 0.5.
 */
package app.theme2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

object SelectionColors {

  @Suppress("DEPRECATION_ERROR")
  val selectionColors: RippleTheme = object : RippleTheme {

    @Composable
    override fun rippleAlpha(): RippleAlpha {
      // The arguments are the dragged, focused, hovered and pressed alphas in that order; all are
      // equal, so the order has no effect.
      return RippleAlpha(0.5f, 0.5f, 0.5f, 0.5f)
    }

    @Composable
    override fun defaultColor(): Color {
      var foregroundColor = AppColors.white
      if (!MaterialTheme.colors.isLight && foregroundColor.luminance() < 0.5) {
        foregroundColor = Color.White
      }
      return foregroundColor
    }
  }
}
