package app.theme2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Dimensions shared by the screens' content.
 */
object AppDimens {
  /** The screens' side margin around their content. */
  val contentPadding = PaddingValues(horizontal = 24.dp)
}
