/*
 * Holds the switch-login button's row content: one centered text with the change-button string,
 * styled at size 14 in white.
 */
package app.ui.switchlogin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

data object SwitchLoginButtonComposables {
  /**
   * The RowScope receiver means this lambda can only run inside a Row-like scope.
   */
  val content: @Composable RowScope.() -> Unit = {
  Text(
  text = stringResource(R.string.switchLoginCardChangeButton),
  textAlign = TextAlign.Center,
  style = IconSize.SIZE_14.createWithSize(
  color = AppColors.white,
  ),
  )
  }
}
