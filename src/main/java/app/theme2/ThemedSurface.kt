/*
 * Provides a light Material palette built from AppColors, and a Surface composable that wraps
 * content in MaterialTheme. It takes colours from variant.resolve, typography from TextStyles and
 * shapes from Insets2.
 */
package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

object ThemedSurface {

  /**
   * lightColors fills every slot not named here with Material's light defaults.
   */
  val defaultStyle =
    lightColors(
      primary = AppColors.brandBlue,
      background = AppColors.paleBlue,
      surface = AppColors.white,
      onPrimary = AppColors.white,
      onBackground = AppColors.white,
      onSurface = AppColors.dimGray,
    )

  @Composable
  fun Surface(
    variant: SurfaceVariant = SurfaceVariant.Neutral,
    isDark: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
  ) {
    MaterialTheme(
      colors =
      variant.resolve(isDark = isDark),
      typography = TextStyles.textStyles,
      shapes = Insets2.roundedShape,
      content = content,
    )
  }
}
