package app.theme2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha

object SelectionColors {

  /**
   * Ripple configuration with a fixed alpha for every interaction state and a white ripple (the
   * colour stays white on light and dark surfaces alike).
   */
  @OptIn(ExperimentalMaterialApi::class)
  val selectionColors: RippleConfiguration = RippleConfiguration(
    color = AppColors.white,
    // Pressed, focused, dragged and hovered ripples all use 50% alpha.
    rippleAlpha = RippleAlpha(0.5f, 0.5f, 0.5f, 0.5f),
  )
}
