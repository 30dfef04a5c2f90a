package app.theme2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object Insets2 {

  /**
   * Small and medium components get 4dp corners, and large components stay square.
   */
  val roundedShape =
    Shapes(
      small = RoundedCornerShape(4.dp),
      medium = RoundedCornerShape(4.dp),
      large = RoundedCornerShape(0.dp),
    )

  /**
   * Only the topStart and bottomEnd corners are rounded, at 8dp. Start and end swap sides in
   * right-to-left layouts.
   */
  val smallPadding =
    RoundedCornerShape(
      topStart = 8.dp,
      topEnd = 0.dp,
      bottomEnd = 8.dp,
      bottomStart = 0.dp,
    )

  /**
   * Same diagonal corner pattern as smallPadding, but with a 20dp radius.
   */
  val largePadding =
    RoundedCornerShape(
      topStart = 20.dp,
      topEnd = 0.dp,
      bottomEnd = 20.dp,
      bottomStart = 0.dp,
    )

  // The screens also read the shapes under these names.
  val button get() = smallPadding
  val buttonShape get() = smallPadding
  val card get() = largePadding
  val medium get() = roundedShape.medium

  /** Room kept around a card so its drop shadow is not clipped. */
  val shadowPadding = 4.dp
}
