package app.theme2

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object TextStyles {

  /**
   * Each line height is 1.5 times its font size, e.g. 14sp gives 21sp. Styles not listed keep the
   * Typography defaults with defaultFontFamily applied.
   */
  val textStyles =
      Typography(
        defaultFontFamily = s1.d_2.f,
        body1 = TextStyle(
          fontFamily = s1.d_2.f,
          fontWeight = s1.h_2.j,
          fontSize = 16.sp,
          lineHeight = 24.sp,
        ),
        h1 = TextStyle(
          fontFamily = s1.d_2.f,
          fontWeight = s1.h_2.j,
          fontSize = 40.sp,
          lineHeight = 60.sp,
        ),
        h4 = TextStyle(
          fontFamily = s1.d_2.f,
          fontWeight = s1.h_2.j,
          fontSize = 20.sp,
          lineHeight = 30.sp,
        ),
        h6 = TextStyle(
          fontFamily = s1.d_2.f,
          fontWeight = s1.h_2.j,
          fontSize = 16.sp,
          lineHeight = 24.sp,
        ),
        body2 = TextStyle(
          fontFamily = s1.d_2.f,
          fontWeight = s1.h_2.j,
          fontSize = 14.sp,
          lineHeight = 21.sp,
        ),
      )
}
