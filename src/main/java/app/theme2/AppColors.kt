package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * Colors are ARGB hex, so the top byte is alpha and 0xFF means fully opaque.
 */
object AppColors {

  // base colors
  val charcoal = Color(0xFF2D2D2D)
  val darkCharcoal = Color(0xFF202020)
  /**
   * Alpha 0x99 is 153/255, about 60% opacity over black.
   */
  val black60 = Color(0x99000000)
  /**
   * Alpha 0xDE is 222/255, about 87% opacity over black.
   */
  val black87 = Color(0xDE000000)
  val white = Color(0xFFFFFFFF)
  val lightGray = Color(0xFFCCCCCC)
  val paleGray = Color(0xFFD9D9D9)
  val dimGray = Color(0xFF666666)
  val mediumGray = Color(0xFF999999)
  val whisperGray = Color(0xFFEDEDED)
  val smokeGray = Color(0xFFF2F2F2)
  val mistGray = Color(0xFFE6E6E6)
  val graniteGray = Color(0xFF676767)
  val slateGray = Color(0xFF707070)
  val snowGray = Color(0xFFF5F5F5)

  init {
    Color(0xFF0352A6)
  }

  val royalBlue = Color(0xFF0D3CBE)
  val navyBlue = Color(0xFF002E61)
  val brandBlue = Color(0xFF0F82DF)

  init {
    Color(0xFFD5E7EF)
  }

  val paleBlue = Color(0xFFE6F1FA)
  val iceBlue = Color(0xFFE6F2FC)
  /**
   * Same RGB as brandBlue, with alpha 0x1F (31/255), about 12% opacity.
   */
  val brandBlueTranslucent = Color(0x1F0F82DF)

  init {
    Color(0xFF006ABF)
  }

  val denimBlue = Color(0xFF224167)

  init {
    Color(0xFFC13234)
  }

  val red = Color(0xFFF22C2C)
  val paleRed = Color(0xFFFEE5E5)
  val pureRed = Color(0xFFFF0000)
  val blush = Color(0xFFFFF4F4)
  val green = Color(0xFF00C681)
  /**
   * Alpha 0 makes this fully transparent whatever the RGB bytes are.
   */
  val transparent = Color(0x00000000)
  val cloudGray = Color(0xFFE2E7ED)
  val midnightBlue = Color(0xFF122356)
  val silverGray = Color(0xFFB7B7B7)
  val skyBlue = Color(0xFFCFE6F9)
  val oceanBlue = Color(0xFF1D7BCE)
  val cobaltBlue = Color(0xFF0D3CBE)
  val cornflowerBlue = Color(0xFF446FE6)
  val sapphireBlue = Color(0xFF0D3CBE)
  val babyBlue = Color(0xFFAAD4F2)
  val azureBlue = Color(0xFF409AEC)

  init {
    Color(0xFF2982D9)
    Color(0xFF1E49C2)
  }

  val lightAzure = Color(0xFF419BED)
  val persianBlue = Color(0xFF1C4AC9)
  val brightSkyBlue = Color(0xFF42A7F0)
  val ceruleanBlue = Color(0xFF0077CB)

  init {
    Color(0xFF74ECBE)
    Color(0xFF0F8859)
    Color(0xFFDB696B)
    Color(0xFFC02F31)
  }

  val coralRed = Color(0xFFEB3E3E)
}
