/*
 * Builds the Material Typography that ThemedSurface passes to MaterialTheme, using the platform
 * default family throughout. Five slots are set, each in normal weight with a line height 1.5
 * times the font size, for example body2 at 14sp on a 21sp line and h1 at 40sp on 60sp.
 */
package app.theme2

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TextStyles {

  /**
   * Typography fills the slots not named here, such as h2, h3, h5, the subtitles, button, caption
   * and overline, with its own defaults in defaultFontFamily.
   */
  val textStyles =
      Typography(
        defaultFontFamily = FontFamily.Default,
        body1 = TextStyle(
          fontFamily = FontFamily.Default,
          fontWeight = FontWeight.Normal,
          fontSize = 16.sp,
          lineHeight = 24.sp,
        ),
        h1 = TextStyle(
          fontFamily = FontFamily.Default,
          fontWeight = FontWeight.Normal,
          fontSize = 40.sp,
          lineHeight = 60.sp,
        ),
        h4 = TextStyle(
          fontFamily = FontFamily.Default,
          fontWeight = FontWeight.Normal,
          fontSize = 20.sp,
          lineHeight = 30.sp,
        ),
        h6 = TextStyle(
          fontFamily = FontFamily.Default,
          fontWeight = FontWeight.Normal,
          fontSize = 16.sp,
          lineHeight = 24.sp,
        ),
        body2 = TextStyle(
          fontFamily = FontFamily.Default,
          fontWeight = FontWeight.Normal,
          fontSize = 14.sp,
          lineHeight = 21.sp,
        ),
      )
}
